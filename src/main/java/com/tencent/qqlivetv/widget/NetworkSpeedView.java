/*
 * Draws a half-circle gauge centred in the view. It has a faint full scale arc, an orange arc over
 * the current degree up to 180, a needle from the centre at that degree, and an optional centred
 * logo. setup fixes the measured size and the logo. updateDegree sets the degree at once, or
 * animates it from the current value over 300 ms and redraws on each step. The stroke width and
 * radius come from the view's actual size on every draw.
 */
package com.tencent.qqlivetv.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speed test gauge: a half circle of scale, a needle at the current degree (0 at the left
 * end, 180 at the right end, more past it) and a logo in the middle. updateDegree moves the
 * needle, with an animation when asked.
 */
public class NetworkSpeedView extends View {
    private static final long ANIMATION_MILLIS = 300;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int gaugeWidth;
    private int gaugeHeight;
    private int logoSize;
    private Drawable logo;
    private float degree;
    private ValueAnimator animator;

    public NetworkSpeedView(Context context) {
        this(context, null);
    }

    public NetworkSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkSpeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.argb(80, 255, 255, 255));
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setColor(Color.rgb(255, 122, 26));
        needlePaint.setColor(Color.WHITE);
    }

    /** Sizes the gauge and its logo (pixels) and sets the logo drawable. */
    public void setup(int width, int height, int logoSize, int logoResId) {
        this.gaugeWidth = width;
        this.gaugeHeight = height;
        this.logoSize = logoSize;
        // A resource id of 0 means no logo, and onDraw then skips it.
        this.logo = logoResId == 0 ? null : getResources().getDrawable(logoResId);
        requestLayout();
        invalidate();
    }

    public float getDegree() {
        return degree;
    }

    public void updateDegree(float newDegree, boolean animate) {
        // Cancelling a running animation first lets the new one start from wherever the needle
        // stands, since the animator begins at degree.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            degree = newDegree;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(degree, newDegree);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator comes from ofFloat, so each animated value is a Float.
                degree = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void updateDegree(int newDegree, boolean animate) {
        updateDegree((float) newDegree, animate);
    }

    /** Puts the needle back to 0 at once. */
    public void reset() {
        updateDegree(0f, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a positive size from setup, the default View measuring is used. Otherwise
        // resolveSize fits the size to the parent's spec; for example, a 300-pixel gauge under an
        // AT_MOST 200 spec measures 200.
        if (gaugeWidth > 0 && gaugeHeight > 0) {
            setMeasuredDimension(resolveSize(gaugeWidth, widthMeasureSpec), resolveSize(gaugeHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the update listener from invalidating a view that is no
        // longer in a window.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The stroke is a twentieth of the smaller side, and at least 2. A 400x240 view gets 12,
        // while a 30-pixel side would give 1.5 and is raised to 2.
        float stroke = Math.max(2f, Math.min(w, h) / 20f);
        arcPaint.setStrokeWidth(stroke);
        activePaint.setStrokeWidth(stroke);
        needlePaint.setStrokeWidth(stroke / 2);
        // The radius leaves one stroke inside the smaller half-side; for 400x240 it is 120 - 12 =
        // 108, centred at (200, 120).
        float radius = Math.min(w, h) / 2f - stroke;
        float cx = w / 2f;
        float cy = h / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The scale runs from the left end (180 degrees on the canvas) clockwise over the top.
        canvas.drawArc(arcRect, 180, 180, false, arcPaint);
        // The active arc sweeps clockwise from the left end and is capped at 180, so a degree past
        // the right end fills the whole scale while the needle keeps turning.
        canvas.drawArc(arcRect, 180, Math.min(degree, 180), false, activePaint);
        // Canvas angles grow clockwise with y pointing down, so 180 + degree puts 0 at the left,
        // 90 straight up (sine of 270 is -1) and 180 at the right.
        double angle = Math.toRadians(180 + degree);
        // The needle stops one stroke short of the arc; with radius 108 and stroke 12 it is 96
        // long.
        float needle = radius - stroke;
        canvas.drawLine(cx, cy, cx + (float) (needle * Math.cos(angle)), cy + (float) (needle * Math.sin(angle)), needlePaint);
        if (logo != null && logoSize > 0) {
            int half = logoSize / 2;
            // The logo bounds use half of logoSize rounded down, so an odd 41 gives a 40-pixel
            // square around the centre.
            logo.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            logo.draw(canvas);
        }
    }
}
