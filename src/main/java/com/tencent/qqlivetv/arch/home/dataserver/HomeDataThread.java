/*
 * Starts one background HandlerThread the first time a handler is asked for, and after that hands
 * out the same Handler on that thread's looper.
 */
package com.tencent.qqlivetv.arch.home.dataserver;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The thread on which the home page's data is prepared.
 */
public final class HomeDataThread {
    private static volatile Handler handler;

    private HomeDataThread() {
    }

    public static Handler getHandler() {
        // Double-checked locking. The volatile field lets other threads see the handler only after
        // it is fully built.
        if (handler == null) {
            synchronized (HomeDataThread.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("HomeDataThread");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }
}
