/*
 * Instance-method front for ProviderThread: every call fetches the shared provider Handler,
 * starting its thread on first use, so work posted here and through AppEventBus lands on the same
 * queue.
 */
package com.tencent.qqlivetv.model.provider;

import android.os.Handler;

/** Posts work to the provider thread. */
public class ProviderHandler {
    private static final ProviderHandler INSTANCE = new ProviderHandler();

    public static ProviderHandler getInstance() {
        return INSTANCE;
    }

    public boolean post(Runnable r) {
        return ProviderThread.getHandler().post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return ProviderThread.getHandler().postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        ProviderThread.getHandler().removeCallbacks(r);
    }

    public Handler getHandler() {
        return ProviderThread.getHandler();
    }
}
