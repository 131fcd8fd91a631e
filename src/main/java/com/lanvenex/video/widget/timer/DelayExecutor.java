package com.lanvenex.video.widget.timer;

import android.os.Handler;
import android.os.Looper;

/** Runs a task after a delay on the main thread; a new task cancels the one still waiting. */
public class DelayExecutor {
    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable waiting;

    public DelayExecutor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void execute(Runnable task, long delayMillis) {
        cancel();
        waiting = task;
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        if (waiting != null) {
            handler.removeCallbacks(waiting);
            waiting = null;
        }
    }
}
