/*
 * Once per process, starts a thread of its own and hands the image loader a dispatcher bound to
 * it, so the loader's posts, delayed posts and cancels all go through that thread's queue.
 */
package com.tencent.qqlivetv.arch.setup;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.qqlivetv.tvglide.GlideDispatcher;

/**
 * Sets up the view framework at start: the image loading's tasks run on a thread of their own.
 */
public final class ArchInitializer {
    private static boolean initialized = false;

    private ArchInitializer() {
    }

    public static synchronized void init() {
        // The flag, read and set under the class lock, keeps a second call from starting another
        // thread.
        if (initialized) {
            return;
        }
        initialized = true;
        HandlerThread thread = new HandlerThread("GlideDispatcher");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        GlideDispatcher.setDispatcher(new GlideDispatcher.TaskDispatcher() {
            @Override
            public void cancel(Runnable runnable) {
                handler.removeCallbacks(runnable);
            }

            @Override
            public void post(Runnable runnable) {
                handler.post(runnable);
            }

            @Override
            public void postDelayed(Runnable runnable, long delayMillis) {
                handler.postDelayed(runnable, delayMillis);
            }

            @Override
            public void postNow(Runnable runnable) {
                // Unlike post, this runs the task ahead of every task already waiting in the
                // queue.
                handler.postAtFrontOfQueue(runnable);
            }
        });
    }
}
