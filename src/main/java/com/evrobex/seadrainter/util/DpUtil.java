/*
 * Converts dp to px through DensityUtil, and px to dp from the display density.
 */
package com.evrobex.seadrainter.util;

import android.content.Context;

import com.evrobex.tool.DensityUtil;

/**
 * dp 与 px 换算
 */
public class DpUtil {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Adding 0.5 rounds positive values: at density 3, 101 px gives 34.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
