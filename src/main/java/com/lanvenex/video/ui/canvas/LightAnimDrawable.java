/*
 * Sweeps a light drawable across its bounds in a loop while started. start records the time and
 * schedules a tick that redraws every 16 ms until stop unschedules it. Each draw places the light
 * from that time, clipped to the bounds. The light's own redraw and schedule calls are passed up
 * through the callback methods.
 */
package com.lanvenex.video.ui.canvas;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * The light that sweeps across a focused card: the light drawable, as tall as the bounds, moves
 * from left of the bounds to right of them, then waits and starts again. It runs between start
 * and stop.
 */
public class LightAnimDrawable extends Drawable implements Animatable, Drawable.Callback {
    /**
     * One cycle is 1200 ms of sweep, then 2000 ms with no light, 3200 ms in all.
     */
    private static final long SWEEP_DURATION = 1200;
    private static final long PAUSE_DURATION = 2000;
    private static final long FRAME_DELAY = 16;

    private final Drawable mLight;
    private final Rect mLightBounds = new Rect();
    private boolean mRunning;
    private long mStartTime;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                // Each tick redraws and reschedules itself one frame later, so the loop lasts
                // until stop clears mRunning and unschedules it.
                invalidateSelf();
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
            }
        }
    };

    public LightAnimDrawable(Drawable light) {
        mLight = light;
        if (light != null) {
            // With this drawable as its callback, the light's redraws and schedules reach this
            // drawable's host.
            light.setCallback(this);
        }
    }

    /** How far through the sweep the light is now: 0 to 1, or -1 while it waits. */
    float progress(long now) {
        // Example: 4000 ms after start, 4000 % 3200 = 800, under 1200, so progress is 800/1200 ≈
        // 0.67; at 2000 ms the remainder 2000 is past the sweep, so -1.
        long elapsed = (now - mStartTime) % (SWEEP_DURATION + PAUSE_DURATION);
        return elapsed < SWEEP_DURATION ? elapsed / (float) SWEEP_DURATION : -1f;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mRunning || mLight == null) {
            return;
        }
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float progress = progress(SystemClock.uptimeMillis());
        if (progress < 0) {
            return;
        }
        // The light keeps its aspect ratio at the bounds' height; with no intrinsic width it is
        // square.
        int lightWidth = mLight.getIntrinsicWidth() > 0
                ? mLight.getIntrinsicWidth() * bounds.height() / Math.max(1, mLight.getIntrinsicHeight())
                : bounds.height();
        // At progress 0 the light sits just left of the bounds and at 1 just right of them. With
        // bounds 0..300 and a 100-wide light, half way gives -100 + round(400 * 0.5) = 100.
        int left = bounds.left - lightWidth + Math.round((bounds.width() + lightWidth) * progress);
        mLightBounds.set(left, bounds.top, left + lightWidth, bounds.bottom);
        int save = canvas.save();
        canvas.clipRect(bounds);
        mLight.setBounds(mLightBounds);
        mLight.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis();
            scheduleSelf(mTick, mStartTime + FRAME_DELAY);
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        if (mRunning) {
            mRunning = false;
            unscheduleSelf(mTick);
            invalidateSelf();
        }
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void setAlpha(int alpha) {
        if (mLight != null) {
            mLight.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mLight != null) {
            mLight.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
