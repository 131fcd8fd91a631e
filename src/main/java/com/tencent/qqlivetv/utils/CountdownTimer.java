package com.tencent.qqlivetv.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Calls onTick once per time unit on the looper's thread while started; getCurrentPosition gives the
 * time (ms) it is measured against.
 */
public abstract class CountdownTimer {
    private final Handler handler;
    private final long periodMs;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                onTick();
                handler.postDelayed(this, periodMs);
            }
        }
    };

    public CountdownTimer(Looper looper, TimeUnit unit) {
        handler = new Handler(looper);
        periodMs = unit.toMillis(1);
    }

    protected abstract long getCurrentPosition();

    public abstract void onTick();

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

    public void restart() {
        stop();
        start();
    }

    public boolean isRunning() {
        return running;
    }
}
