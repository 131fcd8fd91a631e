package com.tencent.qqlivetv.utils;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Calls onUpdate once per time unit on the looper's thread while started; currentTime gives the
 * time (ms) it is measured against.
 */
public abstract class CheckTimer extends ProgressTimer {
    public CheckTimer(Looper looper, TimeUnit unit) {
        super(looper, unit);
    }

    /** Ticks once per time unit. */
    @Override
    protected final long getInterval() {
        return 0;
    }

    protected abstract long currentTime();

    public abstract void onUpdate();

    @Override
    public final void onTick() {
        onUpdate();
    }
}
