/*
 * Fades pages by their distance from the centre: alpha falls linearly from 1 on the current page
 * to MIN_ALPHA one page away. Position 0.5 gives 0.75, and pages farther than one page stay at
 * MIN_ALPHA.
 */
package com.evrobex.tool;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时两侧的页面淡出
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
        } else {
            // position 0 为当前页（不透明），±1 为两侧页（MIN_ALPHA）
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
        }
    }
}
