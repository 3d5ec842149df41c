/*
 * Reads and writes single string values in a named private SharedPreferences file; a read of a
 * missing key gives an empty string.
 */
package com.evrobex.seadrainter.util;

import android.content.Context;

/**
 * SharedPreferences 读写（字符串）
 */
public class SharedPreferencesUtil {

    /**
     * 读取 fileName 文件中 key 对应的值，没有时返回 ""
     */
    public static String readUserName(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveSharedPreferences(Context context, String fileName, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after it already sees the new value.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
