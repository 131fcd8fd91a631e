/*
 * Wraps each scheduled task so it takes itself off the pending list when it runs, which lets
 * cancel remove from the handler only the wrappers still queued.
 */
package com.tencent.qqlivetv.windowplayer.helper;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs tasks later on a handler's thread; cancel drops every task still waiting.
 */
public class DelayedExecutor {

    private final Handler handler;
    private final List<Runnable> pending = new ArrayList<>();

    public DelayedExecutor(Handler handler) {
        this.handler = handler;
    }

    public synchronized void schedule(Runnable task, long delayMs) {
        // The array lets the lambda refer to its own wrapper, the same object that is listed and
        // posted, since a lambda can't name itself.
        final Runnable[] holder = new Runnable[1];
        holder[0] = () -> {
            synchronized (DelayedExecutor.this) {
                pending.remove(holder[0]);
            }
            // The task runs after the lock is released, so the executor's lock is not held while
            // it works.
            task.run();
        };
        pending.add(holder[0]);
        handler.postDelayed(holder[0], delayMs);
    }

    public synchronized void cancel() {
        for (Runnable runnable : pending) {
            handler.removeCallbacks(runnable);
        }
        pending.clear();
    }
}
