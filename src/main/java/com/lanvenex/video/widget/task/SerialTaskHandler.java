package com.lanvenex.video.widget.task;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/** Runs its tasks one after another on the main thread; a keyed task replaces a pending one of its key. */
public class SerialTaskHandler {
    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> pending = new SparseArray<>();

    public SerialTaskHandler(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void postTask(final KeyedTask task, long delayMillis) {
        Runnable old = pending.get(task.getKey());
        if (old != null) {
            handler.removeCallbacks(old);
        }
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                if (pending.get(task.getKey()) == this) {
                    pending.remove(task.getKey());
                }
                task.run();
            }
        };
        pending.put(task.getKey(), wrapper);
        handler.postDelayed(wrapper, delayMillis);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /** Drops every task that has not run yet. */
    public void clear() {
        pending.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
