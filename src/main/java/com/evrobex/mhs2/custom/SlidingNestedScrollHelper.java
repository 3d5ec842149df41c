/*
 * Scroll-position helper for a sliding panel that handles NestedScrollView itself and leaves every
 * other view type to the base ScrollableViewHelper.
 */
package com.evrobex.mhs2.custom;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.evrobex.mhs2.custom.view.MySlidingUpPanel.ScrollableViewHelper;

public class SlidingNestedScrollHelper extends ScrollableViewHelper{
    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) return 0;
        if (scrollableView instanceof NestedScrollView) {
            NestedScrollView nestedScrollView= (NestedScrollView) scrollableView;
            View contentView = nestedScrollView.getChildAt(0);
            if (isSlidingUp) {
                return nestedScrollView.getScrollY();
            } else {
                // Distance from the visible bottom to the content bottom, using the single child
                // at index 0; e.g. bottom 1500, height 800 and scrollY 400 give 300, and fully
                // scrolled gives 0.
                int bottomDiff = contentView.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());
                return bottomDiff;
            }
        }
        return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp);
    }
}
