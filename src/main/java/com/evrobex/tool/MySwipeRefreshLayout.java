/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it has moved far enough sideways,
 * leaving horizontal swipes to its children.
 */
package com.evrobex.tool;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 项目：itmp
 */

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private float preX;

    private int scaleTouchSlop;
    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the horizontal distance from the down point is checked. For example, with a touch
        // slop of 8, the threshold is 68, so a move of 69 px returns false and 68 px does not.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                preX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = ev.getX();
                float xDiff = Math.abs(eventX - preX);
                //增加60，减小修复的敏感度
                if (xDiff > scaleTouchSlop + 60) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
