/*
 * Sends every message to the Android debug log under one fixed tag.
 */
package com.evrobex.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogMgr {

    private static final String TAG = "LogMgr";

    public static void showLog(String msg) {
        Log.d(TAG, msg);
    }
}
