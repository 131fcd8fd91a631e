/*
 * Keeps process-wide show records for the operation bubble. Each cover has a total that never goes
 * down, and a list of show times is trimmed to the last seven days only when the week limit is
 * checked. The counting methods lock on the class, while the showing flag is a separate volatile
 * value with no lock.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.frequency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * How often the operation bubble showed: per cover, and in the last seven days; and whether one
 * shows now.
 */
public class OperationBubbleUtil {

    private static final long WEEK_MS = TimeUnit.DAYS.toMillis(7);
    private static final Map<String, Integer> cidCounts = new HashMap<>();
    private static final List<Long> showTimes = new ArrayList<>();
    private static volatile boolean showing = false;

    private OperationBubbleUtil() {
    }

    /**
     * Adds one to the cover's count and records the current time. A null cid counts under its own
     * key in the HashMap.
     */
    public static synchronized void recordShow(String cid) {
        Integer count = cidCounts.get(cid);
        cidCounts.put(cid, count == null ? 1 : count + 1);
        showTimes.add(System.currentTimeMillis());
    }

    /**
     * A cover that was never shown has no entry, so this returns false even when the limit is
     * zero.
     */
    public static synchronized boolean isCidLimitReached(String cid, int limit) {
        Integer count = cidCounts.get(cid);
        return count != null && count >= limit;
    }

    public static synchronized boolean isWeekLimitReached(int limit) {
        long now = System.currentTimeMillis();
        for (Iterator<Long> it = showTimes.iterator(); it.hasNext(); ) {
            // Old times are removed only here. For example, with a limit of 3 and shows 8, 2 and 1
            // days ago, the first is dropped, and 2 < 3 gives false.
            if (now - it.next() > WEEK_MS) {
                it.remove();
            }
        }
        return showTimes.size() >= limit;
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }
}
