/*
 * Lets a single child view be dragged past its top or bottom edge with damping and springs it back
 * on release. onInterceptTouchEvent watches moves until the finger passes the touch slop in a
 * direction the subclass reports as ready. It then returns true so the rest of the gesture goes to
 * onTouchEvent, which scrolls this layout through pullBy and calls springBack on up or cancel.
 * lastMotionY and pulling are the gesture state shared by both handlers and are reset on each
 * ACTION_DOWN.
 */
package com.evrobex.mhs2.refreshlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds one refreshable content view, made by the subclass, that can be pulled down (or up) past
 * its edge with resistance and springs back when released. The subclass says when a pull may
 * start through isReadyForPullDown/isReadyForPullUp.
 *
 * @param <T> type of the content view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The content moves 1 px for every 2.5 px of finger travel.
     */
    private static final float OFFSET_RATIO = 2.5f;
    /**
     * Length of the spring-back animation in milliseconds.
     */
    private static final long RESET_DURATION = 200;

    /**
     * Distance in px, scaled for screen density, that a finger must move before a move counts as a
     * drag.
     */
    private int touchSlop;
    /**
     * Baseline Y for the next distance. It is moved when the slop is passed and on every pulling
     * move, so each step adds only the new distance.
     */
    private float lastMotionY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs inside the PullToRefreshBase constructor, before the subclass's field
        // initialisers, so createRefreshableView must not rely on subclass fields.
        T refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates the content view; called once from the constructor.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the content is at its top, so pulling down may start.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * True when the content is at its bottom, so pulling up may start.
     */
    protected abstract boolean isReadyForPullUp();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkPullStart(ev);
                break;
            default:
                break;
        }
        // Once this returns true, the child receives ACTION_CANCEL and later events of the gesture
        // come to onTouchEvent instead.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // no child took the touch; keep the gesture if a pull can start
                lastMotionY = ev.getY();
                return isReadyForPullDown() || isReadyForPullUp();
            case MotionEvent.ACTION_MOVE:
                checkPullStart(ev);
                if (pulling) {
                    // Example: the finger moves from y=100 to y=125, so dy=25 and pullBy gets 10,
                    // which moves the content 10 px down.
                    float dy = ev.getY() - lastMotionY;
                    lastMotionY = ev.getY();
                    pullBy(dy / OFFSET_RATIO);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // Cleared before springing back so the next gesture starts fresh.
                    pulling = false;
                    springBack();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void checkPullStart(MotionEvent ev) {
        float dy = ev.getY() - lastMotionY;
        // The baseline is reset whenever the slop is passed, even if no pull starts, so later
        // checks measure from this point rather than from ACTION_DOWN.
        if (!pulling && Math.abs(dy) > touchSlop) {
            pulling = (dy > 0 && isReadyForPullDown()) || (dy < 0 && isReadyForPullUp());
            lastMotionY = ev.getY();
        }
    }

    /**
     * Moves the content by delta px (down when positive), never across its resting position.
     */
    private void pullBy(float delta) {
        int old = getScrollY();
        // Negative scrollY shows the content moved down, so a positive (downward) delta lowers
        // scrollY. The cast truncates, so deltas under 1 px move nothing.
        int target = old - (int) delta;
        // When already pulled down, or starting a downward pull from rest, the target is capped at
        // 0 so moving back up stops at rest instead of crossing into an upward pull. Example:
        // old=-6 and delta=-10 give a target of 4, which is clamped to 0.
        if (old < 0 || (old == 0 && delta > 0)) {
            target = Math.min(0, target);
        } else {
            // Otherwise the pull is upward, and the floor of 0 keeps it from crossing into a
            // downward pull.
            target = Math.max(0, target);
        }
        scrollTo(0, target);
    }

    private void springBack() {
        // Animates scrollY from its current value to 0. ofInt reports values as Integer, hence the
        // cast in the listener.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), 0);
        animator.setDuration(RESET_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
