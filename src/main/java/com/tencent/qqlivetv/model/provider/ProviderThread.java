package com.tencent.qqlivetv.model.provider;

import android.os.Handler;
import android.os.HandlerThread;

/** The background thread on which data providers load and save; its handler runs their work. */
public class ProviderThread {
    private static volatile Handler sHandler;

    public static Handler getHandler() {
        if (sHandler == null) {
            synchronized (ProviderThread.class) {
                if (sHandler == null) {
                    HandlerThread thread = new HandlerThread("provider");
                    thread.start();
                    sHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sHandler;
    }
}
