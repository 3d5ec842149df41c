/*
 * Wraps a response body so that reading it reports progress. The first source() call reports the
 * content length, then every read reports the running byte count. The count covers this body only
 * and starts at 0, whatever Range offset was requested.
 */
package com.evrobex.tool;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 读取时报告进度的响应体
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        /**
         * 开始读取前调用一次
         */
        void onPreExecute(long contentLength);

        /**
         * 每次读取后调用
         *
         * @param totalBytes 已读取的字节数
         * @param done       是否已读完
         */
        void update(long totalBytes, boolean done);

        /**
         * 下载失败（服务器返回错误、连接或写文件出错）时调用；取消下载不算失败
         */
        void onFailure();
    }

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is wrapped lazily and only once, so onPreExecute fires a single time per
        // body; the length passed may be -1 when the server sends none.
        if (bufferedSource == null) {
            progressListener.onPreExecute(contentLength());
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            private long totalBytes = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At the end of the stream, read returns -1, which adds nothing to the total, and
                // update is called with done true; for example, a 10,000-byte body ends with
                // update(10000, true).
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                progressListener.update(totalBytes, bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
