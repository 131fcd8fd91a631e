/*
 * Holds one process-wide flag for whether the home rank guide shows. getInstance creates the
 * single holder lazily with double-checked locking, and the volatile flag lets any thread read the
 * latest value set.
 */
package com.tencent.qqlivetv.rankguide;

import android.content.Context;

/** Whether the home screen's guide to the hot play rank is showing. */
public class RankGuideState {
    private static volatile RankGuideState instance;

    private volatile boolean showing;

    private RankGuideState() {
    }

    /**
     * The context is not read.
     */
    public static RankGuideState getInstance(Context context) {
        if (instance == null) {
            synchronized (RankGuideState.class) {
                if (instance == null) {
                    instance = new RankGuideState();
                }
            }
        }
        return instance;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
