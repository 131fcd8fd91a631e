/*
 * Holds runnables in one shared list until runPendingTasks runs them, in the order they were
 * added, on the caller's thread.
 */
package com.tencent.qqlivetv.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Work put off until an outside launch has opened its page.
 */
public class PendingTaskUtils {
    private static final List<Runnable> sTasks = new ArrayList<>();

    public static synchronized void addPendingTask(Runnable task) {
        sTasks.add(task);
    }

    /**
     * The tasks are copied and the list cleared under the lock, then run outside it. A task that
     * adds another task therefore does not block, and the new task waits for the next call. If a
     * task throws, the tasks after it are already cleared and do not run.
     */
    public static void runPendingTasks() {
        List<Runnable> tasks;
        synchronized (PendingTaskUtils.class) {
            tasks = new ArrayList<>(sTasks);
            sTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
