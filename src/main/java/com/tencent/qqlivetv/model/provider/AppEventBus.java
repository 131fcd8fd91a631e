package com.tencent.qqlivetv.model.provider;

import android.os.Handler;

/** Runs the app's deferred work on the provider thread; getHandler gives that thread's handler. */
public class AppEventBus {
    private static final AppEventBus INSTANCE = new AppEventBus();

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return ProviderThread.getHandler();
    }

    public boolean post(Runnable r) {
        return getHandler().post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return getHandler().postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        getHandler().removeCallbacks(r);
    }
}
