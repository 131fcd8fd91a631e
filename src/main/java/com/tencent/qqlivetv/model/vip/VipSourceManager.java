package com.tencent.qqlivetv.model.vip;

/** The source codes of a VIP purchase: where it started (first) and the entry within it (second). */
public class VipSourceManager {
    private static final VipSourceManager INSTANCE = new VipSourceManager();
    private int firstSource;
    private int secondSource;

    public static VipSourceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setFirstSource(int source) {
        firstSource = source;
    }

    /** The second source; reset clears it after it is read. */
    public synchronized int getSecondSource(boolean reset) {
        int source = secondSource;
        if (reset) {
            secondSource = 0;
        }
        return source;
    }
}
