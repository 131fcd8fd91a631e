package com.tencent.qqlivetv.model.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A shared pool for start-up and other work that runs beside the main thread. */
public class ExecutorHelper {
    private static final ExecutorHelper INSTANCE = new ExecutorHelper();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorHelper getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }
}
