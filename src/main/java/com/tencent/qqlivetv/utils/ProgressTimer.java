/*
 * Runs a self-rescheduling runnable on a Handler bound to the given looper. start posts the first
 * tick after one period. Each tick calls onTick and posts itself again, and stop clears the flag
 * and removes any pending tick.
 */
package com.tencent.qqlivetv.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Calls onTick every getInterval ms (one time unit when it gives 0 or less) on the looper's
 * thread while started.
 */
public abstract class ProgressTimer {
    private final Handler handler;
    /**
     * Length of one time unit in ms, e.g. 1000 for TimeUnit.SECONDS; used when getInterval gives
     * no positive value.
     */
    private final long unitMs;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Checked again here because a tick already taken off the queue can still run after
            // stop.
            if (running) {
                onTick();
                // The period is read again on every tick, so a change in getInterval takes effect
                // from the next tick.
                handler.postDelayed(this, period());
            }
        }
    };

    public ProgressTimer(Looper looper, TimeUnit unit) {
        handler = new Handler(looper);
        unitMs = unit.toMillis(1);
    }

    protected abstract long getInterval();

    public abstract void onTick();

    private long period() {
        long interval = getInterval();
        return interval > 0 ? interval : unitMs;
    }

    public void start() {
        // A second start while running is ignored, so only one tick chain is ever queued.
        if (!running) {
            running = true;
            handler.postDelayed(tick, period());
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
