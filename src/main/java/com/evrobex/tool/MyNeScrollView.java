/*
 * A NestedScrollView that never intercepts touch events from its children, so children see every
 * gesture first; it still scrolls on touches the children leave unhandled.
 */
package com.evrobex.tool;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 项目：itmp
 */
public class MyNeScrollView extends NestedScrollView {

    public MyNeScrollView(Context context) {
        super(context);
    }

    public MyNeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
