/*
 * Draws a filled bar whose width is the remaining fraction of a linear countdown, run by one
 * ValueAnimator at a time. start resets the bar to full, pause cancels the animator and leaves the
 * fraction where it was, and detaching from the window pauses it.
 */
package com.lanvenex.video.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A bar that empties from full to nothing over a time (milliseconds); pause stops it where it is. */
public class CountDownProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * The fraction still left, from 1 to 0; it is kept after a pause, and start sets it back to 1.
     */
    private float remaining = 1f;

    public CountDownProgressBar(Context context) {
        this(context, null);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        barPaint.setColor(Color.rgb(255, 122, 26));
    }

    /** Starts emptying from full over time milliseconds. */
    public void start(int time) {
        // Cancels any earlier run first, so two animators never write to remaining at once.
        pause();
        remaining = 1f;
        animator = ValueAnimator.ofFloat(1f, 0f);
        // A negative time is clamped to 0, which makes the bar empty at once.
        animator.setDuration(Math.max(0, time));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For example, with time 1000, at 250 ms the linear value is 0.75, so the bar
                // covers three quarters of the width.
                remaining = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void pause() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** The part still left, from 1 (full) to 0. */
    public float getRemaining() {
        return remaining;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer redraws a view that has left the window.
        pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The translucent track fills the whole view, and the orange bar is drawn over it from the
        // left edge.
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        canvas.drawRect(0, 0, getWidth() * remaining, getHeight(), barPaint);
    }
}
