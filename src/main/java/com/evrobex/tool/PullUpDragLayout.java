/*
 * A bottom drawer. onLayout pins the last child to the bottom and shifts it down by translationY:
 * 0 when open, getMaxOffset when closed, so only the handle row shows. A touch that starts on the
 * visible panel and moves past the slop becomes a drag. onInterceptTouchEvent takes the gesture
 * from children, and onTouchEvent moves the panel within that range. On release, a fling or the
 * halfway point picks the end, and animateTo moves there. isOpen changes only in setState, after
 * an animation finishes without being cancelled.
 */
package com.evrobex.tool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 底部上拉抽屉。最后一个子 View 是抽屉面板，贴在底部；其余子 View 按 FrameLayout 排列。
 * 关闭时面板只露出它的第一个子 View（把手行），打开时整块面板露出。
 * 面板可以上下拖动，也可以用 toggleBottomView 切换。
 */
public class PullUpDragLayout extends FrameLayout {

    public interface OnStateListener {
        void open();

        void close();
    }

    private static final int ANIM_DURATION = 250;

    private final int touchSlop;
    /**
     * Four times the system minimum, so only a deliberate flick decides the end state on its own.
     */
    private final int minFlingVelocity;
    private OnStateListener onStateListener;
    /**
     * Keeps the old value while an animation runs, so toggleBottomView aims at the opposite of the
     * last finished state.
     */
    private boolean isOpen = false;
    private boolean isDragging = false;
    /**
     * Decided on ACTION_DOWN: whether the touch began on the visible part of the panel.
     */
    private boolean touchInPanel = false;
    private float downY;
    private float lastY;
    /**
     * Obtained lazily in onTouchEvent and recycled on UP or CANCEL.
     */
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public PullUpDragLayout(Context context) {
        this(context, null);
    }

    public PullUpDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setOnStateListener(OnStateListener listener) {
        this.onStateListener = listener;
    }

    /**
     * 打开或关闭抽屉
     */
    public void toggleBottomView() {
        animateTo(!isOpen);
    }

    /**
     * 恢复为关闭状态
     */
    public void setIsOpen() {
        animateTo(false);
    }

    private View getPanel() {
        // Needs at least two children; a layout with one child has no panel, and all touch and
        // animation handling is skipped.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * 关闭时面板向下移出的距离
     */
    private int getMaxOffset(View panel) {
        // Panel 400 px, top padding 10, handle row 60: offset 400 − 70 = 330, so 70 px stay
        // visible when closed. It is clamped to 0 when the handle is taller than the panel.
        int peek = panel.getPaddingTop();
        if (panel instanceof ViewGroup && ((ViewGroup) panel).getChildCount() > 0) {
            peek += ((ViewGroup) panel).getChildAt(0).getHeight();
        }
        return Math.max(0, panel.getHeight() - peek);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        int height = bottom - top;
        int panelHeight = panel.getMeasuredHeight();
        // Re-placed at the bottom whatever its gravity, keeping its measured height.
        panel.layout(panel.getLeft(), height - panelHeight, panel.getRight(), height);
        // Skipped while a drag or animation owns translationY, so a layout pass mid-gesture does
        // not snap the panel.
        if (!isDragging && (animator == null || !animator.isRunning())) {
            panel.setTranslationY(isOpen ? 0 : getMaxOffset(panel));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        if (panel == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                isDragging = false;
                // Compares y with the panel's visible top, which is its top plus the current
                // translation.
                touchInPanel = isInPanel(panel, ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchInPanel && canStartDrag(panel, ev.getY() - downY)) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        // Once startDrag sets isDragging, this returns true, children get CANCEL and the rest of
        // the gesture comes to onTouchEvent.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        if (panel == null) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                touchInPanel = isInPanel(panel, ev.getY());
                // Returning false for a touch above the panel means no more events from that
                // gesture reach this layout.
                return touchInPanel;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    if (touchInPanel && canStartDrag(panel, ev.getY() - downY)) {
                        startDrag(ev);
                    }
                    // Until the slop is passed, the touch is still taken if it began on the panel.
                    return touchInPanel;
                }
                // Adds the move since the last event and clamps to [0, maxOffset]: at 300 with
                // maxOffset 330, a 50 px downward move stops at 330.
                float translation = panel.getTranslationY() + ev.getY() - lastY;
                panel.setTranslationY(Math.max(0, Math.min(getMaxOffset(panel), translation)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // 1000 gives pixels per second; negative is upward, so a fast upward flick
                    // opens.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    if (velocity < -minFlingVelocity) {
                        animateTo(true);
                    } else if (velocity > minFlingVelocity) {
                        animateTo(false);
                    } else {
                        // Without a fling it snaps to the nearer end: with maxOffset 330, a
                        // translation of 100 is under 165 and opens.
                        animateTo(panel.getTranslationY() < getMaxOffset(panel) / 2f);
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isInPanel(View panel, float y) {
        return y >= panel.getTop() + panel.getTranslationY();
    }

    /**
     * 向上拖动且未完全打开，或向下拖动且未完全关闭
     */
    private boolean canStartDrag(View panel, float dy) {
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        // Up drags start only if not fully open (translation > 0), down drags only if not fully
        // closed.
        return dy < 0 ? panel.getTranslationY() > 0 : panel.getTranslationY() < getMaxOffset(panel);
    }

    private void startDrag(MotionEvent ev) {
        isDragging = true;
        lastY = ev.getY();
        if (animator != null) {
            animator.cancel();
        }
        // Stops ancestors such as a scrolling parent from taking the rest of the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void animateTo(final boolean open) {
        View panel = getPanel();
        if (animator != null) {
            animator.cancel();
        }
        // When the panel is not laid out yet, the state is set at once; the next onLayout applies
        // the matching translation from isOpen.
        if (panel == null || panel.getHeight() == 0) {
            setState(open);
            return;
        }
        // Starts from the current translation, so an interrupted drag or animation carries on
        // without a jump.
        animator = ValueAnimator.ofFloat(panel.getTranslationY(), open ? 0 : getMaxOffset(panel));
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                panel.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() also calls onAnimationEnd, so this flag keeps a replaced animation from
            // setting the state.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setState(open);
                }
            }
        });
        animator.start();
    }

    private void setState(boolean open) {
        // Notifies only on a real change, so snapping back to the same end stays silent.
        boolean changed = isOpen != open;
        isOpen = open;
        if (changed && onStateListener != null) {
            if (open) {
                onStateListener.open();
            } else {
                onStateListener.close();
            }
        }
    }
}
