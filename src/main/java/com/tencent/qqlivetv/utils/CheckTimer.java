package com.tencent.qqlivetv.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Calls onUpdate once per time unit on the looper's thread while started; currentTime gives the
 * time (ms) it is measured against.
 */
public abstract class CheckTimer {
    private final Handler handler;
    private final long periodMs;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                onUpdate();
                handler.postDelayed(this, periodMs);
            }
        }
    };

    public CheckTimer(Looper looper, TimeUnit unit) {
        handler = new Handler(looper);
        periodMs = unit.toMillis(1);
    }

    protected abstract long currentTime();

    public abstract void onUpdate();

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, periodMs);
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
