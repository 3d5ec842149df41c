/*
 * A ViewPager page transformer with no visible effect: it sets each page's horizontal scale to
 * 0.999 whatever its position. INSTANCE is a shared instance.
 */
package com.evrobex.tool;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 项目：itmp
 */
public class NonPageTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();
    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
