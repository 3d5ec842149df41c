/*
 * Package-private mirror of NestedScrollingParent2's typed callbacks; each int type separates
 * touch from fling scrolling, and the untyped callbacks from NestedScrollingParent still need
 * implementing as well.
 */
package com.evrobex.mhs2.custom;

import android.support.v4.view.NestedScrollingParent2;
import android.view.View;

interface CNestedScrollingParent extends NestedScrollingParent2 {
    boolean onStartNestedScroll(View child, View target, int nestedScrollAxes,int type);
    void onNestedScrollAccepted(View child, View target, int axes,int type);
    void onStopNestedScroll(View target,int type);
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,int type);
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed,int type);
}
