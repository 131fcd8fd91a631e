/*
 * Runs detail data work on one background HandlerThread. The thread is created lazily on first use
 * and then shared by all callers.
 */
package com.tencent.qqlivetv.detail.data.thread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The thread on which the detail page's data (play lists, units) is changed.
 */
public final class DataThread {
    /**
     * volatile with the double check below, so the thread is started once even when many threads
     * call at once.
     */
    private static volatile Handler handler;

    private DataThread() {
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (DataThread.class) {
                if (handler == null) {
                    // The thread is started and never quit, so posted work runs in order for the
                    // life of the process.
                    HandlerThread thread = new HandlerThread("DetailDataThread");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }
}
