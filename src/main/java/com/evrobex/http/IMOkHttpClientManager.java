/*
 * Each public method only builds an OkHttp request (a plain GET of the given address, a form or
 * multipart body, or JSON for putObjectAsyn) and hands it to send. send adds the token header,
 * calls onBefore and queues the call on the one shared client, whose interceptor may rewrite the
 * address through redirect. The body is read off the main thread, and each request then gets
 * onResponse or onError, followed by onAfter.
 */
package com.evrobex.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrobex.global.ZJConstant;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous HTTP calls on one shared OkHttpClient. onBefore runs on the calling thread; onError,
 * onResponse and onAfter are posted to the main looper. The session token, when set, goes in the
 * "token" header. The system property "evrobex.server" (e.g. "http://127.0.0.1:8090"), when set,
 * replaces the scheme, host and port of every request; path (repeated slashes merged) and query
 * are kept.
 */
public class IMOkHttpClientManager {
    /**
     * Read again for every request, so setting or clearing it changes where later requests go.
     */
    public static final String SERVER_PROPERTY = "evrobex.server";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    /**
     * One client serves all requests, so they share its connection pool; the interceptor rewrites
     * each request before it is sent.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
            .build();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    /**
     * Entries with an empty key are skipped, and a null value is sent as "".
     */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static abstract class ResultCallback<T> {
        public void onBefore(Request request) {
        }

        public void onAfter() {
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    public static void getAsyn(Context context, String url, ResultCallback<String> callback) {
        send(new Request.Builder().url(url).get(), callback);
    }

    public static void getAsyn(Context context, String url, ResultCallback<String> callback, int otherValues) {
        getAsyn(context, url, callback);
    }

    public static void postAsyn(Context context, String url, Param[] params, ResultCallback<String> callback) {
        send(new Request.Builder().url(url).post(form(params)), callback);
    }

    public static void postAsyn(Context context, String url, ConcurrentHashMap<String, String> params, ResultCallback<String> callback) {
        send(new Request.Builder().url(url).post(form(params)), callback);
    }

    public static void postAsyn(Context context, String url, ResultCallback<String> callback, File file, String fileKey) {
        postAsyn(context, url, callback, new File[]{file}, new String[]{fileKey}, null);
    }

    public static void postAsyn(Context context, String url, ResultCallback<String> callback, File file, String fileKey, Param[] params) {
        postAsyn(context, url, callback, new File[]{file}, new String[]{fileKey}, params);
    }

    public static void postAsyn(Context context, String url, ResultCallback<String> callback, File[] files, String[] fileKeys) {
        postAsyn(context, url, callback, files, fileKeys, null);
    }

    /**
     * files and fileKeys are paired by index, so fileKeys must be at least as long as files; text
     * fields come before the file parts, and each file is sent under its own name.
     */
    public static void postAsyn(Context context, String url, ResultCallback<String> callback, File[] files, String[] fileKeys, Param[] params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Param p : params) {
                if (!TextUtils.isEmpty(p.key)) {
                    body.addFormDataPart(p.key, p.value == null ? "" : p.value);
                }
            }
        }
        for (int i = 0; i < files.length; i++) {
            body.addFormDataPart(fileKeys[i], files[i].getName(), RequestBody.create(STREAM, files[i]));
        }
        send(new Request.Builder().url(url).post(body.build()), callback);
    }

    public static void putAsyn(Context context, String url, ResultCallback<String> callback) {
        // OkHttp requires a body for PUT, so an empty form is sent.
        send(new Request.Builder().url(url).put(form((Param[]) null)), callback);
    }

    public static void putAsyn(Context context, String url, ConcurrentHashMap<String, String> params, ResultCallback<String> callback) {
        send(new Request.Builder().url(url).put(form(params)), callback);
    }

    public static void putObjectAsyn(Context context, String url, ConcurrentHashMap<String, Object> params, ResultCallback<String> callback) {
        // The map is sent as a JSON object instead of as form fields.
        send(new Request.Builder().url(url).put(RequestBody.create(JSON, gson.toJson(params))), callback);
    }

    public static void deleteAsyn(Context context, String url, ConcurrentHashMap<String, String> params, ResultCallback<String> callback) {
        send(new Request.Builder().url(url).delete(form(params)), callback);
    }

    private static FormBody form(Param[] params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Param p : params) {
                if (!TextUtils.isEmpty(p.key)) {
                    body.add(p.key, p.value == null ? "" : p.value);
                }
            }
        }
        return body.build();
    }

    /**
     * Unlike the Param version, values are added as they are; a ConcurrentHashMap holds no null
     * keys or values, and params itself must not be null. Fields follow the map's iteration order.
     */
    private static FormBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!TextUtils.isEmpty(e.getKey())) {
                body.add(e.getKey(), e.getValue());
            }
        }
        return body.build();
    }

    /** Sends the request to the server named by the "evrobex.server" property, if it is set. */
    private static Request redirect(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        // An unset, empty or unparsable property leaves the request untouched. Otherwise a request
        // with path "//itmp/a" and query "x=1" goes out with path "/itmp/a" and the same query, to
        // the scheme, host and port of the property.
        HttpUrl base = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        if (base == null) {
            return request;
        }
        // Repeated slashes ("9000//itmp" in some addresses) are merged: a path starting with "//"
        // reads as a host name to many servers.
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                .encodedPath(request.url().encodedPath().replaceAll("/{2,}", "/")).build();
        return request.newBuilder().url(url).build();
    }

    private static void send(Request.Builder builder, final ResultCallback<String> callback) {
        // The token is read at send time, so a login or logout affects all later requests; an
        // empty token sends no header.
        if (!TextUtils.isEmpty(ZJConstant.token)) {
            builder.header("token", ZJConstant.token);
        }
        final Request request = builder.build();
        callback.onBefore(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException that names the code and the address,
                    // so it reaches onError like a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + request.url());
                    }
                    // The whole body is read here on OkHttp's thread, not on the main thread.
                    final String body = response.body().string();
                    handler.post(() -> {
                        callback.onResponse(body);
                        callback.onAfter();
                    });
                } catch (IOException e) {
                    deliverError(request, e, callback);
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // error paths.
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final Request request, final Exception e, final ResultCallback<String> callback) {
        handler.post(() -> {
            callback.onError(request, e);
            callback.onAfter();
        });
    }
}
