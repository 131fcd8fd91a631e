/*
 * Application agent that sets up the context through ContextInitializer, queues startup tasks with
 * TaskManager at the APP_CREATE step, then starts the network service. Its task list matches the
 * push agent's up to TaskCrashRelated, but it adds TaskTinkerInstall right after TaskLog. It
 * leaves out TaskVoiceAgent, TaskPushMsg and the upgrade call. onTrimMemory works the same way,
 * calling FrameManager's onStrictTrimMemory at level 15 or above in the main process.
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
import com.tencent.qqlivetv.start.task.TaskAutosize;
import com.tencent.qqlivetv.start.task.TaskCommon;
import com.tencent.qqlivetv.start.task.TaskCrashRelated;
import com.tencent.qqlivetv.start.task.TaskDataBase;
import com.tencent.qqlivetv.start.task.TaskFrameMangr;
import com.tencent.qqlivetv.start.task.TaskHook;
import com.tencent.qqlivetv.start.task.TaskInitHttpDns;
import com.tencent.qqlivetv.start.task.TaskLog;
import com.tencent.qqlivetv.start.task.TaskTinkerInstall;
import com.tencent.qqlivetv.start.task.TaskVideoComm;
import com.tencent.qqlivetv.start.taskvirtual.TaskGlobalConfig;
import com.tencent.qqlivetv.start.taskvirtual.TaskInitPreferrenceData;

public
class UpgradeApplicationAgent implements AppAgent {

    static {
        // The native library loads at class initialization, before any lifecycle callback.
        System.loadLibrary("DES");
    }

    @Override
    public void attachBaseContext(Context context) {
        ContextInitializer.init(context);
    }

    @Override
    public void onCreate() {
        TaskManager.getInstance().addTask(new TaskInfo(new TaskInitPreferrenceData(),
                TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskLog(), TaskType.SYNC, InitStep.APP_CREATE));
        // Queued after TaskLog and before TaskDataBase, making it the only task here that the push
        // agent lacks.
        TaskManager.getInstance().addTask(new TaskInfo(new TaskTinkerInstall(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskDataBase(), TaskType.SYNC, InitStep.APP_CREATE)); // 初始化存储
        TaskManager.getInstance().addTask(
                new TaskInfo(new TaskAutosize(), TaskType.SYNC, InitStep.APP_CREATE)); // 适配初始化
        TaskManager.getInstance().addTask(new TaskInfo(new TaskVideoComm(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskGlobalConfig(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskFrameMangr(), TaskType.SYNC, InitStep.APP_CREATE));
        // As in the other agents, only TaskHook and TaskCrashRelated carry the 2000L argument.
        TaskManager.getInstance().addTask(new TaskInfo(new TaskHook(), TaskType.ASYNC, InitStep.APP_CREATE, 2000L));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskCommon(), TaskType.ASYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskInitHttpDns(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskCrashRelated(), TaskType.ASYNC, InitStep.APP_CREATE, 2000L));
        // A direct call made after all tasks are registered, not queued through TaskManager.
        InterfaceTools.netWorkService();
    }


    /**
     * Terminate and low-memory callbacks do nothing.
     */
    @Override
    public
    void onTerminate() {
    }

    @Override
    public
    void onLowMemory() {
    }

    @Override
    public
    void onTrimMemory(int level) {
        // Same condition as the push agent: level 15 or above and the main process; only the log
        // tag differs.
        if ((level >= 15) && (ProcessUtils.isInMainProcess())) {
            TVCommonLog.i("UpgradeApplicationAgent", "onTrimMemory clear page");
            FrameManager.getInstance().onStrictTrimMemory();
        }
    }
}
