/*
 * Shows a short message by handing the context and text to YHToastUtil.YIHOMEToast.
 */
package com.evrobex.seadrainter.util;

import android.content.Context;

import com.evrobex.util.YHToastUtil;

/**
 * 短提示
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        YHToastUtil.YIHOMEToast(context, msg);
    }
}
