/*
 * Answers whether a network is available by delegating straight to DensityUtil.isNetworkAvailable,
 * adding no logic of its own.
 */
package com.evrobex.seadrainter.util;

import android.content.Context;

import com.evrobex.tool.DensityUtil;

/**
 * 应用相关工具
 */
public class AppUtil {

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        return DensityUtil.isNetworkAvailable(context);
    }
}
