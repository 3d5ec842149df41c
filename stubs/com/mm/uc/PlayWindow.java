// Stand-in for the Dahua play SDK: the video window, a plain FrameLayout (no video surface).
package com.mm.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayWindow extends FrameLayout {

    public PlayWindow(Context context) {
        super(context);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Re-lays the window out at the given size (the caller has already set its layout params). */
    public void forceLayout(int width, int height) {
        requestLayout();
    }
}
