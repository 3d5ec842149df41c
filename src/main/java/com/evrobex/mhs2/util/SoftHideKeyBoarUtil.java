/*
 * Shrinks the activity's content view to the area the soft keyboard leaves uncovered, and restores
 * it when the keyboard closes. The constructor finds the first child of android.R.id.content and
 * registers a global layout listener on it. After each layout pass that listener calls
 * resizeContent, which measures the visible window frame, sets the view's height and requests a
 * new layout.
 */
package com.evrobex.mhs2.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen or translucent-status window, adjustResize does not shrink the content when the
 * soft keyboard opens. This resizes the activity's content view to the part of the window the
 * keyboard leaves visible, and restores it when the keyboard closes.
 */
public class SoftHideKeyBoarUtil {

    /**
     * The view whose height is changed: the first child of the android.R.id.content frame, which
     * is the root of the layout given to setContentView.
     */
    private final View content;
    /**
     * The same LayoutParams object the view holds, so changing its height and calling
     * requestLayout is enough to apply a new size.
     */
    private final ViewGroup.LayoutParams params;
    /**
     * Starts at 0, so the first layout pass always sets the height.
     */
    private int usableHeightPrevious;

    private SoftHideKeyBoarUtil(Activity activity) {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content.getLayoutParams();
        // The listener is never removed. It also keeps this instance reachable, since
        // assistActivity discards the object it creates.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeContent();
            }
        });
    }

    /**
     * Call after setContentView.
     */
    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoarUtil(activity);
    }

    private void resizeContent() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // bottom rather than height: the translucent status bar area still belongs to the content
        int usableHeight = visible.bottom;
        // Returning here stops the layout that requestLayout triggers from resizing the view again
        // when nothing has changed.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        int keyboardHeight = fullHeight - usableHeight;
        // Treats the difference as a keyboard only above a quarter of the root height. Example:
        // root 1920, visible bottom 1100 gives 820 > 480, so the height becomes 1100. A bottom of
        // 1800 gives 120, a bar rather than a keyboard, so the height goes back to MATCH_PARENT.
        if (keyboardHeight > fullHeight / 4) {
            params.height = usableHeight;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
        // Recorded only after the new height is applied, so the next pass is compared against what
        // is now laid out.
        usableHeightPrevious = usableHeight;
    }
}
