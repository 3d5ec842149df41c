/*
 * Draws the slices as consecutive stroked arcs on one circle, starting at -90 degrees, which is 12
 * o'clock in Canvas angles. The sweep field caps the total degrees drawn. setData and startAnima
 * only change state and call invalidate, and onDraw works out the geometry again from the padded
 * size on every frame.
 */
package com.evrobex.tool.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形饼图：每个 PieModel 按 percent（0..1）占一段圆环，颜色为 color。
 * startAnima 让圆环从 12 点方向顺时针展开。中间留空，可以在上面叠放文字。
 */
public class PieChartView extends View {

    /** 圆环宽度占半径的比例 */
    private static final float RING_RATIO = 0.3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<PieModel> data = new ArrayList<>();
    /** 已展开的角度 0..360 */
    private float sweep = 360f;
    private ValueAnimator animator;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(List<PieModel> models) {
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
        invalidate();
    }

    public void startAnima() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame widens the drawn part and asks for a redraw.
                sweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Restores the full ring so that a view attached again without a new startAnima is not
            // left part drawn.
            sweep = 360f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0 || data.isEmpty()) {
            return;
        }
        float ringWidth = radius * RING_RATIO;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The stroke is centred on the path, so the arc radius is pulled in by half the stroke;
        // radius 100 gives stroke 30 and arc radius 85, so the ring spans 70 to 100 from the
        // centre.
        float r = radius - ringWidth / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(ringWidth);

        float start = -90f;
        float drawn = 0f;
        for (PieModel model : data) {
            // A negative share is clamped to zero degrees.
            float angle = 360f * Math.max(0f, model.percent);
            // Trims the slice that the animation front falls inside. With sweep 200 and two slices
            // of 0.5, the first draws its full 180 degrees and the second draws min(180, 20) = 20.
            float visible = Math.min(angle, sweep - drawn);
            // A zero slice is skipped without moving start, so it takes up no gap.
            if (angle <= 0) {
                continue;
            }
            if (visible <= 0) {
                break;
            }
            paint.setColor(model.color);
            canvas.drawArc(rect, start, visible, false, paint);
            // start advances by the full angle rather than the visible part, because only the last
            // slice drawn can be partial.
            start += angle;
            drawn += angle;
        }
    }
}
