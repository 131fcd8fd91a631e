/*
 * Registers the main process's start-up work with TaskManager. Each task is wrapped with a run
 * type (SYNC or ASYNC), the init step it belongs to and a delay. onCreate only queues tasks, apart
 * from the network service and screen saver calls at its end, which run directly. Tasks tagged
 * with later steps are queued in the same pass as the APP_CREATE ones. Of the memory callbacks,
 * only onTrimMemory acts: at critical levels in the main process it clears pages through
 * FrameManager.
 */
package com.lanvenex.video.applicationagent;

import android.content.Context;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.applicationagent.init.ContextInitializer;
import com.lanvenex.video.util.ProcessUtils;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.launchtask.core.TaskInfo;
import com.tencent.qqlivetv.launchtask.core.TaskManager;
import com.tencent.qqlivetv.launchtask.initconst.InitStep;
import com.tencent.qqlivetv.launchtask.initconst.TaskType;
import com.tencent.qqlivetv.model.screensaver.ScreenSaverManager;
import com.tencent.qqlivetv.start.task.TaskAutosize;
import com.tencent.qqlivetv.start.task.TaskCommon;
import com.tencent.qqlivetv.start.task.TaskCrashRelated;
import com.tencent.qqlivetv.start.task.TaskDataBase;
import com.tencent.qqlivetv.start.task.TaskFrameMangr;
import com.tencent.qqlivetv.start.task.TaskHook;
import com.tencent.qqlivetv.start.task.TaskInitHttpDns;
import com.tencent.qqlivetv.start.task.TaskLog;
import com.tencent.qqlivetv.start.task.TaskProjectionCallback;
import com.tencent.qqlivetv.start.task.TaskProxySetting;
import com.tencent.qqlivetv.start.task.TaskPushMsg;
import com.tencent.qqlivetv.start.task.TaskSplashShow;
import com.tencent.qqlivetv.start.task.TaskVideo;
import com.tencent.qqlivetv.start.task.TaskVideoComm;
import com.tencent.qqlivetv.start.taskvirtual.TaskAppInitFinished;
import com.tencent.qqlivetv.start.taskvirtual.TaskGlobalConfig;
import com.tencent.qqlivetv.start.taskvirtual.TaskHomeUiReady;
import com.tencent.qqlivetv.start.taskvirtual.TaskInitPreferrenceData;
import com.tencent.qqlivetv.start.taskvirtual.TaskVirtualStartSplash;
import com.tencent.qqlivetv.start.taskvirtual.TaskVoiceProcessCaller;

/**
 * The main process's agent: the common start-up tasks at APP_CREATE, then the video and splash
 * ones, and the virtual tasks that the home screen's steps (SPLASH_CREATE, HOME_READY,
 * APP_INIT_FINISHED, reported through LaunchTaskManager) set off.
 */
public class MainApplicationAgent implements AppAgent {
    private static final String TAG = "MainApplicationAgent";

    @Override
    public void attachBaseContext(Context context) {
        // All context setup is handed to ContextInitializer; the agent keeps no state of its own.
        ContextInitializer.init(context);
    }

    @Override
    public void onCreate() {
        // Tasks are added in this order; the order matters at least where noted below, so moving
        // lines can change which setup a later task sees.
        add(new TaskInitPreferrenceData(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(new TaskLog(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(new TaskDataBase(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(new TaskAutosize(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(new TaskVideoComm(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(new TaskGlobalConfig(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(new TaskFrameMangr(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        // TaskHook and TaskCrashRelated are the only tasks given a nonzero delay, 2000, and both
        // are ASYNC.
        add(new TaskHook(), TaskType.ASYNC, InitStep.APP_CREATE, 2000L);
        // ASYNC with no delay, like TaskVoiceProcessCaller below.
        add(new TaskCommon(), TaskType.ASYNC, InitStep.APP_CREATE, 0);
        add(new TaskInitHttpDns(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(new TaskProxySetting(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(new TaskCrashRelated(), TaskType.ASYNC, InitStep.APP_CREATE, 2000L);
        // TaskVideo sets the upgrade and new-user flags that TaskSplashShow reads.
        add(new TaskVideo(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        // Must stay after TaskVideo, since it reads the upgrade and new-user flags TaskVideo sets.
        add(new TaskSplashShow(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(new TaskVoiceProcessCaller(), TaskType.ASYNC, InitStep.APP_CREATE, 0);
        // Registered as SYNC like the others, though the push service itself lives in another
        // process.
        add(new TaskPushMsg(), TaskType.SYNC, InitStep.APP_CREATE, 0); // the push service (its own process)
        add(new TaskProjectionCallback(), TaskType.SYNC, InitStep.APP_CREATE, 0);
        // Each of the last three is the only task of its step: SPLASH_CREATE, HOME_READY and
        // APP_INIT_FINISHED.
        add(new TaskVirtualStartSplash(), TaskType.SYNC, InitStep.SPLASH_CREATE, 0);
        add(new TaskHomeUiReady(), TaskType.SYNC, InitStep.HOME_READY, 0);
        add(new TaskAppInitFinished(), TaskType.SYNC, InitStep.APP_INIT_FINISHED, 0);
        // Called directly rather than queued, so it runs as soon as every task above is
        // registered.
        InterfaceTools.netWorkService();
        // Each start arms the screen saver with the stored time (a stored 0 or less leaves it off).
        ScreenSaverManager.getInstance().reloadConfig();
    }

    /**
     * Every registration in onCreate goes through this helper, so each task becomes one TaskInfo
     * added to the shared TaskManager.
     */
    private static void add(Runnable task, TaskType type, InitStep step, long delay) {
        TaskManager.getInstance().addTask(new TaskInfo(task, type, step, delay));
    }

    /**
     * Left empty: nothing is released on terminate.
     */
    @Override
    public void onTerminate() {
    }

    /**
     * Left empty: low memory alone clears nothing; page clearing happens only in onTrimMemory.
     */
    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_RUNNING_CRITICAL (15) and above clear pages, as in the other agents.
        if ((level >= 15) && (ProcessUtils.isInMainProcess())) {
            // The process check keeps other processes using this agent from clearing pages; lower
            // trim levels do nothing.
            TVCommonLog.i(TAG, "onTrimMemory clear page");
            // Delegates the actual page release to FrameManager.
            FrameManager.getInstance().onStrictTrimMemory();
        }
    }
}
