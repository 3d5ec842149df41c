/*
 * Draws a download control whose state onDraw branches on: IDLE shows a ring with an arrow,
 * DOWNLOADING shows a track circle with a clockwise arc from 12 o'clock, and DONE shows a full arc
 * with a tick. startAnimating moves to DOWNLOADING and drives transition from 0 to 1 over 400 ms
 * while the arrow fades. setProgress clamps its value and can also enter DOWNLOADING directly,
 * skipping the fade. One Path and linePaint are reused by every shape, so drawArrow restores the
 * alpha it changes.
 */
package com.evrobex.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evrobex.R;

/**
 * 下载按钮：未开始时是圆圈里的向下箭头；startAnimating 后箭头淡出，变成进度圆环和百分比；
 * 进度到 100 时显示对勾。
 */
public class ArrowDownloadButton extends View {

    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_DONE = 2;
    private static final int DEFAULT_SIZE_DP = 64;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final Path path = new Path();
    /**
     * Pixels per dp, cached for the 3 dp strokes and the 64 dp default size.
     */
    private final float density;

    private int state = STATE_IDLE;
    private float progress;
    /** 箭头变成圆环的过渡进度 0..1 */
    private float transition;
    private ValueAnimator animator;

    public ArrowDownloadButton(Context context) {
        this(context, null);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // One colour resource is shared by the outline, the arc, the tick and the percentage text.
        int color = ContextCompat.getColor(context, R.color.home_top_bg);
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeWidth(3 * density);
        trackPaint.setColor(0xFFE0E0E0);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3 * density);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Makes the view accept taps so that a click listener set by a caller fires; the class
        // itself reacts to no click.
        setClickable(true);
    }

    /**
     * 开始下载：箭头过渡为进度圆环
     */
    public void startAnimating() {
        state = STATE_DOWNLOADING;
        progress = 0;
        // Cancelling the previous animator stops two animators writing transition at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                transition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * @param percent 0..100
     */
    public void setProgress(float percent) {
        // Clamped so the arc never sweeps past a full turn: 130 becomes 100 and -5 becomes 0.
        progress = Math.max(0f, Math.min(100f, percent));
        if (state == STATE_IDLE) {
            state = STATE_DOWNLOADING;
            // When progress arrives without startAnimating, transition is set to 1, so the
            // percentage shows at once with no arrow fade.
            transition = 1f;
        }
        if (progress >= 100f) {
            // Reaching 100 switches to DONE. Later calls never leave DONE; only startAnimating
            // sets DOWNLOADING again.
            state = STATE_DONE;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * density);
        // resolveSize keeps the 64 dp request unless the parent spec fixes a size or caps it
        // lower; at density 3 the request is 192 px.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius comes from the padded box minus the stroke width, which keeps the stroke
        // inside the view; a 192 px square with no padding at density 3 gives 96 - 9 = 87.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - linePaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        if (state == STATE_IDLE) {
            canvas.drawCircle(cx, cy, radius, linePaint);
            drawArrow(canvas, cx, cy, radius, 255);
            return;
        }

        canvas.drawCircle(cx, cy, radius, trackPaint);
        // Progress is scaled to degrees, so 25 percent sweeps 90 degrees, from 12 o'clock to 3
        // o'clock.
        canvas.drawArc(arcRect, -90, 360 * progress / 100f, false, linePaint);
        if (state == STATE_DONE) {
            path.reset();
            path.moveTo(cx - radius * 0.4f, cy);
            path.lineTo(cx - radius * 0.1f, cy + radius * 0.3f);
            path.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(path, linePaint);
        } else if (transition < 1f) {
            drawArrow(canvas, cx, cy, radius, (int) (255 * (1 - transition)));
        } else {
            textPaint.setTextSize(radius * 0.5f);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down by half the glyph height and centres the text on cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            // The cast truncates, so 99.9 shows as 99%.
            canvas.drawText((int) progress + "%", cx, baseline, textPaint);
        }
    }

    private void drawArrow(Canvas canvas, float cx, float cy, float radius, int alpha) {
        // The alpha is saved and restored because linePaint also draws the outline, the arc and
        // the tick at full opacity.
        int oldAlpha = linePaint.getAlpha();
        linePaint.setAlpha(alpha);
        path.reset();
        path.moveTo(cx, cy - radius * 0.45f);
        path.lineTo(cx, cy + radius * 0.4f);
        path.moveTo(cx - radius * 0.3f, cy + radius * 0.1f);
        path.lineTo(cx, cy + radius * 0.4f);
        path.lineTo(cx + radius * 0.3f, cy + radius * 0.1f);
        canvas.drawPath(path, linePaint);
        linePaint.setAlpha(oldAlpha);
    }
}
