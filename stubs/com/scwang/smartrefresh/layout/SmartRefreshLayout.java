// Stand-in for the SmartRefreshLayout 1.x library: a vertical layout holding one content view. Pulling down while the
// content is at its top opens the header above it; released past the header height (or on autoRefresh) it starts a
// refresh and calls the OnRefreshListener, and finishRefresh closes the header again. There is no load-more footer
// (every caller turns load-more off), so setEnableLoadMore only records the flag and finishLoadMore does nothing.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshHeader mRefreshHeader;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private float mDragRate = 0.5f;
    private int mReboundDuration = 300;
    private int mHeaderHeight;
    private RefreshState mState = RefreshState.None;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    private ValueAnimator mCloseAnimator;
    private final Runnable mCloseHeader = this::closeHeader;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderHeight = dp(100);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- settings

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Header movement per finger movement. */
    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    /** How long (ms) the header takes to close. */
    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    /** The pull distance (dp) that starts a refresh, and the header's height while refreshing. */
    @Override
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        if (mState == RefreshState.Refreshing) {
            setHeaderOffset(mHeaderHeight);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        int offset = 0;
        if (mRefreshHeader != null) {
            offset = mRefreshHeader.getView().getLayoutParams().height;
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, offset));
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    // ---- refresh

    @Override
    public RefreshState getState() {
        return mState;
    }

    /** Starts a refresh as if pulled: opens the header and calls the listener. False when disabled or refreshing. */
    @Override
    public boolean autoRefresh() {
        // Refused only when refreshing is disabled or a refresh is running, so it also starts
        // mid-pull or while the header is closing. The library refuses unless the state is None,
        // and it animates the header open before calling onRefresh; this stub calls the listener
        // at once, inside this call.
        if (!mEnableRefresh || mState == RefreshState.Refreshing) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        postDelayed(mCloseHeader, mRefreshHeader.onFinish(this, success));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return this;
    }

    private void startRefresh() {
        stopClosing();
        if (mRefreshHeader == null) {
            // With no header set, a ClassicsHeader is made only when a refresh starts. Until then
            // a pull moves nothing, because setHeaderOffset skips a null header. The library
            // instead adds its default header when the layout is attached.
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        setHeaderOffset(mHeaderHeight);
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    /** Shrinks the header to nothing over the rebound duration, then the state is None. */
    private void closeHeader() {
        if (mRefreshHeader == null) {
            setState(RefreshState.None);
            return;
        }
        mCloseAnimator = ValueAnimator.ofInt(mRefreshHeader.getView().getLayoutParams().height, 0);
        mCloseAnimator.setDuration(mReboundDuration);
        mCloseAnimator.addUpdateListener(animation -> setHeaderOffset((Integer) animation.getAnimatedValue()));
        mCloseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCloseAnimator = null;
                setHeaderOffset(0);
                setState(RefreshState.None);
            }
        });
        mCloseAnimator.start();
    }

    private void stopClosing() {
        removeCallbacks(mCloseHeader);
        if (mCloseAnimator != null) {
            mCloseAnimator.cancel();
        }
    }

    private void setState(RefreshState state) {
        if (state == mState) {
            return;
        }
        RefreshState oldState = mState;
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
    }

    private void setHeaderOffset(int offset) {
        if (mRefreshHeader == null) {
            return;
        }
        View header = mRefreshHeader.getView();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp.height != offset) {
            lp.height = offset;
            header.setLayoutParams(lp);
        }
    }

    // ---- pull gesture

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null || child != mRefreshHeader.getView()) {
                return child.canScrollVertically(-1);
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && !contentCanScrollUp()) {
                    mDownY += mTouchSlop;
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnableRefresh || (mState != RefreshState.None && !mDragging)) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                stopClosing();
                int offset = (int) Math.max(0, (ev.getY() - mDownY) * mDragRate);
                // The header grows in a straight line with the pull and is capped at twice its
                // height. The library damps the pull, so the header slows as it nears its maximum.
                setHeaderOffset(Math.min(offset, mHeaderHeight * 2));
                setState(offset == 0 ? RefreshState.None
                        : offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.PullDownToRefresh) {
                    closeHeader();
                }
                return true;
            default:
                return true;
        }
    }
}
