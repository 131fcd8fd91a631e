/*
 * PlayerToast.tryShow records each toast it shows here, and getShowCount reads the tally.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast;

import java.util.EnumMap;
import java.util.Map;

/**
 * How many times each player toast showed in this run.
 */
public class Utils {

    /**
     * A toast never shown has no entry and reads as 0.
     */
    private static final Map<PlayerToast, Integer> showCounts = new EnumMap<>(PlayerToast.class);

    private Utils() {
    }

    public static synchronized int getShowCount(PlayerToast toast) {
        Integer count = showCounts.get(toast);
        return count == null ? 0 : count;
    }

    public static synchronized void recordShow(PlayerToast toast) {
        // The read and the write both run under the class lock, so two concurrent records both
        // count.
        showCounts.put(toast, getShowCount(toast) + 1);
    }
}
