/*
 * A Scroller that always takes 800 ms with a quintic ease-out, whatever duration the caller asks
 * for. initViewPagerScroll puts it into a ViewPager through reflection, so that pager's page
 * changes and settling use this timing.
 */
package com.evrobex.tool;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 让 ViewPager 翻页变慢的 Scroller
 */
public class ViewPagerScroller extends Scroller {

    /** 翻页时长（毫秒） */
    private static final int SCROLL_DURATION = 800;

    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // f(t) = (t−1)^5 + 1 gives f(0)=0, f(1)=1 and f(0.5)=0.96875, so most of the distance
            // is covered early.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public ViewPagerScroller(Context context) {
        super(context, INTERPOLATOR);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    /**
     * 用本 Scroller 替换 ViewPager 内部的 mScroller
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // Depends on ViewPager's private field mScroller; if it is missing or cannot be set,
            // the error is printed and the pager keeps its own scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
