// Stand-in for the Baidu Map SDK: a marker animation that reports start, then end after its duration (or cancel).
package com.baidu.mapapi.animation;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.Marker;

public abstract class Animation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mDuration;
    private AnimationListener mListener;
    private Runnable mEnd;

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    /** Applies the animation's final state to the marker. */
    protected abstract void finish(Marker marker);

    /** Called by Marker.startAnimation: start now, end on the main looper after the duration. */
    public void start(final Marker marker) {
        cancel();
        if (mListener != null) {
            mListener.onAnimationStart();
        }
        mEnd = new Runnable() {
            @Override
            public void run() {
                mEnd = null;
                finish(marker);
                if (mListener != null) {
                    mListener.onAnimationEnd();
                }
            }
        };
        // The marker stays put for the whole duration and takes its end state at once, and
        // cancelling leaves it at its start; Baidu animations move it smoothly.
        mHandler.postDelayed(mEnd, mDuration);
    }

    /** Called by Marker.cancelAnimation: stops a running animation where it is. */
    public void cancel() {
        if (mEnd != null) {
            mHandler.removeCallbacks(mEnd);
            mEnd = null;
            if (mListener != null) {
                mListener.onAnimationCancel();
            }
        }
    }
}
