/*
 * Package-private redeclaration of NestedScrollingChild2's typed methods; the int type separates a
 * touch-driven scroll from a fling, and implementers still owe NestedScrollingChild's untyped
 * methods.
 */
package com.evrobex.mhs2.custom;

import android.support.v4.view.NestedScrollingChild2;

interface CNestedScrollingChild extends NestedScrollingChild2 {
    boolean startNestedScroll(int axes, int type);

    boolean hasNestedScrollingParent(int type);

    boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type);

    void stopNestedScroll(int type);

    boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] consumed, int type);
}
