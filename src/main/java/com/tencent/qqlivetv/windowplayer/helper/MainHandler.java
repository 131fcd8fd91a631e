package com.tencent.qqlivetv.windowplayer.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the given (main) looper.
 */
public class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }

    /**
     * Runs the task after the delay, once; an earlier schedule of the same task is dropped.
     */
    public void schedule(Runnable task, long delayMs) {
        removeCallbacks(task);
        postDelayed(task, delayMs);
    }

    public void cancel(Runnable task) {
        removeCallbacks(task);
    }
}
