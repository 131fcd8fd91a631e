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

/**
 * The main process's agent: the common start-up tasks at APP_CREATE, then the video and splash
 * ones, and the virtual tasks that the home screen's steps (SPLASH_CREATE, HOME_READY,
 * APP_INIT_FINISHED, reported through LaunchTaskManager) set off. The tasks are named by class,
 * as the build may leave one out; a task that is not in the build is logged and skipped.
 */
public class MainApplicationAgent implements AppAgent {
    private static final String TAG = "MainApplicationAgent";
    private static final String TASK = "com.tencent.qqlivetv.start.task.";
    private static final String VIRTUAL = "com.tencent.qqlivetv.start.taskvirtual.";

    @Override
    public void attachBaseContext(Context context) {
        ContextInitializer.init(context);
    }

    @Override
    public void onCreate() {
        add(VIRTUAL + "TaskInitPreferrenceData", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(TASK + "TaskLog", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(TASK + "TaskDataBase", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(TASK + "TaskAutosize", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(TASK + "TaskVideoComm", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(VIRTUAL + "TaskGlobalConfig", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(TASK + "TaskFrameMangr", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(TASK + "TaskHook", TaskType.ASYNC, InitStep.APP_CREATE, 2000L);
        add(TASK + "TaskCommon", TaskType.ASYNC, InitStep.APP_CREATE, 0);
        add(TASK + "TaskInitHttpDns", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(TASK + "TaskCrashRelated", TaskType.ASYNC, InitStep.APP_CREATE, 2000L);
        // TaskVideo sets the upgrade and new-user flags that TaskSplashShow reads.
        add(TASK + "TaskVideo", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(TASK + "TaskSplashShow", TaskType.SYNC, InitStep.APP_CREATE, 0);
        add(VIRTUAL + "TaskVoiceProcessCaller", TaskType.ASYNC, InitStep.APP_CREATE, 0);
        add(VIRTUAL + "TaskVirtualStartSplash", TaskType.SYNC, InitStep.SPLASH_CREATE, 0);
        add(VIRTUAL + "TaskHomeUiReady", TaskType.SYNC, InitStep.HOME_READY, 0);
        add(VIRTUAL + "TaskAppInitFinished", TaskType.SYNC, InitStep.APP_INIT_FINISHED, 0);
        InterfaceTools.netWorkService();
    }

    private static void add(String taskClass, TaskType type, InitStep step, long delay) {
        Runnable task;
        try {
            task = (Runnable) Class.forName(taskClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            TVCommonLog.e(TAG, "start-up task not in this build: " + taskClass);
            return;
        }
        TaskManager.getInstance().addTask(new TaskInfo(task, type, step, delay));
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_RUNNING_CRITICAL (15) and above clear pages, as in the other agents.
        if ((level >= 15) && (ProcessUtils.isInMainProcess())) {
            TVCommonLog.i(TAG, "onTrimMemory clear page");
            FrameManager.getInstance().onStrictTrimMemory();
        }
    }
}
