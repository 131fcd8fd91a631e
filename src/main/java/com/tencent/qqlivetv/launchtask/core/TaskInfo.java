package com.tencent.qqlivetv.launchtask.core;

import com.tencent.qqlivetv.launchtask.initconst.InitStep;
import com.tencent.qqlivetv.launchtask.initconst.TaskType;

/**
 * A start-up task: what to run, how, at which step, and after what delay in ms.
 */
public class TaskInfo {
    public final Runnable task;
    public final TaskType type;
    public final InitStep step;
    public final long delay;

    public TaskInfo(Runnable task, TaskType type, InitStep step) {
        this(task, type, step, 0L);
    }

    public TaskInfo(Runnable task, TaskType type, InitStep step, long delay) {
        this.task = task;
        this.type = type;
        this.step = step;
        this.delay = delay;
    }

    public String getName() {
        return task.getClass().getSimpleName();
    }
}
