package com.tencent.qqlivetv.utils;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Calls onTick once per time unit on the looper's thread while started; getCurrentPosition gives the
 * time (ms) it is measured against.
 */
public abstract class CountdownTimer extends ProgressTimer {
    public CountdownTimer(Looper looper, TimeUnit unit) {
        super(looper, unit);
    }

    /** Ticks once per time unit. */
    @Override
    protected final long getInterval() {
        return 0;
    }

    protected abstract long getCurrentPosition();

    public void restart() {
        stop();
        start();
    }
}
