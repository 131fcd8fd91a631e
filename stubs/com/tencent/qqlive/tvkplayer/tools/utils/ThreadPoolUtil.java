// Stand-in (stubs/): the player SDK's scheduled executor (one shared daemon thread).
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ThreadPoolUtil {
    private static final ScheduledExecutorService SCHEDULED = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TVK-scheduled");
        t.setDaemon(true);
        return t;
    });

    private ThreadPoolUtil() {
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return SCHEDULED;
    }
}
