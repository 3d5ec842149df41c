/*
 * Static forwarding layer over IMOkHttpClientManager. Each okHttp* method passes its context, URL,
 * parameters and ResultCallback straight to the matching postAsyn, getAsyn, putAsyn, putObjectAsyn
 * or deleteAsyn overload, so the response always reaches the caller through the callback. The
 * overloads differ only in how parameters travel: a Param array, a ConcurrentHashMap, or one or
 * more files with their form keys. attachHttpGetParams is the one method with logic of its own; it
 * builds a query string that callers append to the URL before calling okHttpGetAsyn.
 */
package com.evrobex.common;

import android.content.Context;

import com.evrobex.http.IMOkHttpClientManager;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**************
 * 网络请求转发
 *****************/
public class YHHttpFrameExtend {


    /************************
     * postAsyn  提交请求数据
     **************************/
    public static void okHttpPostAsyn(Context context, String url, IMOkHttpClientManager.Param[] params, IMOkHttpClientManager.ResultCallback<String> callback) {
        IMOkHttpClientManager.postAsyn(context, url, params, callback);
    }

    public static void okHttpPostAsyn(Context context, String url, IMOkHttpClientManager.ResultCallback<String> callback) {
        // With no parameters given, a one-element Param array with an empty key and value is sent,
        // so the manager's Param-array postAsyn overload is reused.
        IMOkHttpClientManager.postAsyn(context, url, new IMOkHttpClientManager.Param[]{new IMOkHttpClientManager.Param("", "")}, callback);
    }

    public static void okHttpPostAsyn(Context context, String url, ConcurrentHashMap<String, String> params, IMOkHttpClientManager.ResultCallback<String> callback) {
        IMOkHttpClientManager.postAsyn(context, url, params, callback);
    }

    /*****************
     * postAsynFile 上传文件
     ****************/
    public static void okHttpPostAsynFile(Context context, String url, IMOkHttpClientManager.ResultCallback<String> callback, File file, String fileKey, IMOkHttpClientManager.Param[] paramsMap) throws IOException {

        // The file overloads declare IOException and leave it to the caller, unlike the plain post
        // and get forwarders.
        IMOkHttpClientManager.postAsyn(context, url, callback, file, fileKey, paramsMap);
    }

    public static void okHttpPostAsynFile(Context context, String url, IMOkHttpClientManager.ResultCallback<String> callback, File file, String fileKey) throws IOException {
        IMOkHttpClientManager.postAsyn(context, url, callback, file, fileKey);
    }

    public static void okHttpPostAsynFile(Context context, String url, IMOkHttpClientManager.ResultCallback<String> callback, File[] files, String[] fileKeys, IMOkHttpClientManager.Param[] params) throws IOException {
        IMOkHttpClientManager.postAsyn(context, url, callback, files, fileKeys, params);
    }

    public static void okHttpPostAsynFile(Context context, String url, IMOkHttpClientManager.ResultCallback<String> callback, File[] files, String[] fileKeys) throws IOException {
        IMOkHttpClientManager.postAsyn(context, url, callback, files, fileKeys);
    }


    //*******Get 请求*******//
    public static void okHttpGetAsyn(Context context, String url, IMOkHttpClientManager.ResultCallback<String> callback) {
        IMOkHttpClientManager.getAsyn(context, url, callback);
    }

    public static void okHttpGetAsyn(Context context, String url, IMOkHttpClientManager.ResultCallback<String> callback, int otherValues) {
        // otherValues is passed through unchanged; its meaning is decided inside
        // IMOkHttpClientManager.getAsyn.
        IMOkHttpClientManager.getAsyn(context, url, callback, otherValues);
    }


    /************************
     * put 请求记录
     **************************/
    public static void okHttpPutAsyn(Context context, String url, IMOkHttpClientManager.ResultCallback<String> callback) {
        IMOkHttpClientManager.putAsyn(context, url, callback);
    }

    public static void okHttpPutAsyn(Context context, String url, ConcurrentHashMap<String, String> params, IMOkHttpClientManager.ResultCallback<String> callback) {
        IMOkHttpClientManager.putAsyn(context, url, params, callback);
    }

    public static void okHttpPutObjectAsyn(Context context, String url, ConcurrentHashMap<String, Object> params, IMOkHttpClientManager.ResultCallback<String> callback) {
        IMOkHttpClientManager.putObjectAsyn(context, url, params, callback);
    }


    /************************
     * delete 请求记录
     **************************/
    public static void okHttpDeleteAsyn(Context context, String url, ConcurrentHashMap<String, String> params, IMOkHttpClientManager.ResultCallback<String> callback) {
        IMOkHttpClientManager.deleteAsyn(context, url, params, callback);
    }




    //*******为Get拼接参数*******//
    public static String attachHttpGetParams(String url, ConcurrentHashMap<String, String> maps) {
        // Pairs the i-th key with the i-th value by walking keySet and values side by side, which
        // relies on both views of the unchanged map iterating in the same order.
        Iterator<String> iterator = maps.keySet().iterator();
        Iterator<String> iteratorV = maps.values().iterator();
        StringBuilder builder = new StringBuilder();
        // The question mark is always added, so an empty map yields the URL followed by a bare
        // "?".
        builder.append("?");
        for (int i = 0; i < maps.size(); i++) {
            String value = null;
            try {
                // Only values are URL-encoded as UTF-8, while keys are appended as given; for
                // example a value of "3,4" becomes "3%2C4".
                value = URLEncoder.encode(iteratorV.next(), "utf-8");
            }catch (Exception e){
                e.printStackTrace();
            }
            builder.append(iterator.next() + "=" + value);
            // An ampersand separates pairs but is skipped after the last one, so offset=0 and
            // limit=10 give "?offset=0&limit=10" in map order.
            if (i != maps.size() - 1) {
                builder.append("&");
            }
        }
        return url + builder.toString();
    }

}
