package com.tencent.qqlivetv.launchtask.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.qqlivetv.launchtask.initconst.InitStep;
import com.tencent.qqlivetv.launchtask.initconst.TaskType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the start-up tasks by step and type. The process starts at APP_CREATE, so a task of a
 * step already reached runs when it is added; later steps wait until onInitStep reaches them.
 * A SYNC task runs on the caller's thread (after its delay, on the main thread); an ASYNC one on
 * the background thread. A failing task is logged and the start goes on.
 */
public class TaskManager {
    private static final String TAG = "TaskManager";

    private static volatile TaskManager sInstance;

    private final List<TaskInfo> mPending = new ArrayList<>();
    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "launch-task");
        thread.setDaemon(true);
        return thread;
    });
    private Handler mMainHandler;
    private int mCurrentStep = InitStep.APP_CREATE.ordinal();

    public static TaskManager getInstance() {
        if (sInstance == null) {
            synchronized (TaskManager.class) {
                if (sInstance == null) {
                    sInstance = new TaskManager();
                }
            }
        }
        return sInstance;
    }

    public void addTask(TaskInfo info) {
        synchronized (this) {
            if (info.step.ordinal() > mCurrentStep) {
                mPending.add(info);
                return;
            }
        }
        execute(info);
    }

    /** Moves the start on to the given step and runs the tasks waiting for it and the steps before. */
    public void onInitStep(int step) {
        List<TaskInfo> ready = new ArrayList<>();
        synchronized (this) {
            if (step > mCurrentStep) {
                mCurrentStep = step;
            }
            Iterator<TaskInfo> it = mPending.iterator();
            while (it.hasNext()) {
                TaskInfo info = it.next();
                if (info.step.ordinal() <= mCurrentStep) {
                    ready.add(info);
                    it.remove();
                }
            }
        }
        for (TaskInfo info : ready) {
            execute(info);
        }
    }

    private void execute(TaskInfo info) {
        if (info.type == TaskType.ASYNC) {
            // Scheduled, not slept: a delayed task does not hold back the tasks queued after it.
            mExecutor.schedule(() -> runTask(info), Math.max(info.delay, 0L), TimeUnit.MILLISECONDS);
        } else if (info.delay > 0) {
            mainHandler().postDelayed(() -> runTask(info), info.delay);
        } else {
            runTask(info);
        }
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private static void runTask(TaskInfo info) {
        long start = System.currentTimeMillis();
        try {
            info.task.run();
        } catch (Throwable e) {
            Log.e(TAG, "task " + info.getName() + " failed", e);
        }
        Log.i(TAG, "task " + info.getName() + " " + info.type + " " + info.step + " took "
                + (System.currentTimeMillis() - start) + "ms");
    }
}
