/*
 * Downloads one URL into one file with OkHttp, starting at a byte offset, and reports progress
 * through a listener. A network interceptor wraps each response body in ProgressResponseBody, so
 * the progress callbacks fire while save() reads the body on OkHttp's worker thread. download
 * cancels any earlier call first. onFailure is suppressed for canceled calls, so a pause is never
 * reported as a failure.
 */
package com.evrobex.tool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 支持断点续传的文件下载，进度通过 ProgressResponseBody.ProgressListener 报告
 */
public class ProgressDownloader {

    private final String url;
    private final File destination;
    private final OkHttpClient client;
    private final ProgressResponseBody.ProgressListener progressListener;
    /**
     * The latest enqueued call, kept so that pause and the next download can cancel it.
     */
    private Call call;

    public ProgressDownloader(String url, File destination, final ProgressResponseBody.ProgressListener progressListener) {
        this.url = url;
        this.destination = destination;
        this.progressListener = progressListener;
        // Each downloader builds its own client. The interceptor is a network interceptor, so it
        // wraps the body the server actually returned.
        this.client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), progressListener))
                                .build();
                    }
                })
                .build();
    }

    /**
     * 从 startPoint 字节处开始下载（0 表示从头下载），写入目标文件的同一位置。
     * 再次调用会取消上一次下载。
     */
    public void download(final long startPoint) {
        pause();
        Request request = new Request.Builder()
                .url(url)
                .header("Range", "bytes=" + startPoint + "-")
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Cancellation also arrives here as an IOException, either from OkHttp or from
                // save through onResponse, which is why canceled calls are filtered out.
                if (!call.isCanceled()) {
                    progressListener.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // 206 表示服务器按 Range 返回；200 是整个文件，从头写
                    long offset = response.code() == 206 ? startPoint : 0;
                    // Example: download(1000) answered with 206 writes from byte 1000; answered
                    // with 200, it writes the whole body from byte 0.
                    save(response, offset);
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 停止正在进行的下载。
     */
    public void pause() {
        if (call != null) {
            call.cancel();
        }
    }

    private void save(Response response, long offset) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response);
        }
        // Mode "rw" creates the file if needed and does not truncate it, so bytes beyond the
        // written range keep their old content.
        RandomAccessFile file = new RandomAccessFile(destination, "rw");
        try {
            InputStream in = response.body().byteStream();
            file.seek(offset);
            byte[] buffer = new byte[8192];
            int len;
            // Every read goes through the progress source, so the listener gets an update for each
            // chunk of up to 8192 bytes copied here.
            while ((len = in.read(buffer)) != -1) {
                file.write(buffer, 0, len);
            }
        } finally {
            file.close();
        }
    }
}
