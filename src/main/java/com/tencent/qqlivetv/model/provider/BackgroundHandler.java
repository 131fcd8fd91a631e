/*
 * Starts one HandlerThread named "background" on first use and routes post, postDelayed and
 * removeCallbacks to a Handler on its looper, so queued runnables run one at a time, in order, off
 * the calling thread.
 */
package com.tencent.qqlivetv.model.provider;

import android.os.Handler;
import android.os.HandlerThread;

/** A background thread for reports and other work that must stay off the main thread. */
public class BackgroundHandler {
    private static final BackgroundHandler INSTANCE = new BackgroundHandler();
    private Handler handler;

    public static BackgroundHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first callers start only one thread.
     */
    private synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public boolean post(Runnable r) {
        return handler().post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler().postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler().removeCallbacks(r);
    }
}
