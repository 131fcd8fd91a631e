package com.tencent.qqlivetv.arch.home.idle;

import android.os.Handler;
import android.os.Looper;

/**
 * Watches the home page for idleness: started when the page shows, it counts the page idle once
 * the idle time passes without a cancel.
 */
public class HomeIdleMonitor {
    private static final HomeIdleMonitor INSTANCE = new HomeIdleMonitor();
    private static final long IDLE_TIME_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean idle = false;
    private final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            idle = true;
        }
    };

    public static HomeIdleMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        cancel();
        handler.postDelayed(idleRunnable, IDLE_TIME_MS);
    }

    public void cancel() {
        handler.removeCallbacks(idleRunnable);
        idle = false;
    }

    public void release() {
        cancel();
    }

    public boolean isIdle() {
        return idle;
    }
}
