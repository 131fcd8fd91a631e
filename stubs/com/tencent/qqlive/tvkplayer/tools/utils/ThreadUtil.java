// Stand-in (stubs/): the player SDK's background executor (one shared worker pool).
package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TVK-worker");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtil() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
