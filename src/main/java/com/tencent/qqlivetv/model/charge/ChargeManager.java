package com.tencent.qqlivetv.model.charge;

/** Whether the detail page's tip line is listening for tips. */
public class ChargeManager {
    private static final ChargeManager INSTANCE = new ChargeManager();
    private boolean started;

    public static ChargeManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }
}
