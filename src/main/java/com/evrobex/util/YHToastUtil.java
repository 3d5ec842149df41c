/*
 * Shows a short toast with the application context: directly when called on the main thread, and
 * otherwise posted through a static Handler on the main looper.
 */
package com.evrobex.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 应用内的短提示，可以在任意线程调用
 */
public class YHToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void YIHOMEToast(Context context, final String msg) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The posted Runnable captures only the application context, never the caller's context.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
