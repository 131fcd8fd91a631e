package com.tencent.qqlivetv.arch.reddot;

/**
 * Remembers which red dots show.
 */
public class RedDotManager {
    private static final RedDotManager INSTANCE = new RedDotManager();
    public static RedDotManager getInstance() { return INSTANCE; }
}
