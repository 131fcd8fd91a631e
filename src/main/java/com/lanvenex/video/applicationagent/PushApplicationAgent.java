/*
 * Application agent that passes the context to ContextInitializer and queues its startup tasks
 * with TaskManager at the APP_CREATE step. After queuing, it starts the network service and runs
 * an upgrade if the main process is alive. Compared with the projection agent, it adds
 * TaskAutosize, TaskFrameMangr, TaskInitHttpDns and TaskPushMsg, queues TaskVoiceAgent as SYNC,
 * and has no TaskProjectionCallback. At trim level 15 or above, and only in the main process, it
 * calls FrameManager's onStrictTrimMemory.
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
import com.tencent.qqlivetv.start.task.TaskPushMsg;
import com.tencent.qqlivetv.start.task.TaskVideoComm;
import com.tencent.qqlivetv.start.task.TaskVoiceAgent;
import com.tencent.qqlivetv.start.taskvirtual.TaskGlobalConfig;
import com.tencent.qqlivetv.start.taskvirtual.TaskInitPreferrenceData;
import com.tencent.qqlivetv.upgrade.UpgradePerformer;

public
class PushApplicationAgent implements AppAgent {

    static {
        // The native library loads when the class initializes, ahead of attachBaseContext.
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
        TaskManager.getInstance().addTask(new TaskInfo(new TaskDataBase(), TaskType.SYNC, InitStep.APP_CREATE)); // 初始化存储
        TaskManager.getInstance().addTask(
                new TaskInfo(new TaskAutosize(), TaskType.SYNC, InitStep.APP_CREATE)); // 适配初始化
        TaskManager.getInstance().addTask(new TaskInfo(new TaskVideoComm(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskGlobalConfig(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskFrameMangr(), TaskType.SYNC, InitStep.APP_CREATE));
        // TaskHook and TaskCrashRelated are the only tasks given the 2000L argument.
        TaskManager.getInstance().addTask(new TaskInfo(new TaskHook(), TaskType.ASYNC, InitStep.APP_CREATE, 2000L));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskCommon(), TaskType.ASYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskInitHttpDns(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskCrashRelated(), TaskType.ASYNC, InitStep.APP_CREATE, 2000L));
        // Queued as SYNC here, whereas the projection agent queues it ASYNC.
        TaskManager.getInstance().addTask(new TaskInfo(new TaskVoiceAgent(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskPushMsg(), TaskType.SYNC, InitStep.APP_CREATE));
        // Called directly once every task is queued, not registered as a task itself.
        InterfaceTools.netWorkService();
        // The upgrade runs only when ProcessUtils reports the main process alive; otherwise
        // onCreate ends without it.
        if (ProcessUtils.checkMainProcessAlive()) {
            UpgradePerformer.getInstance().performUpgrade();
        }
    }

    @Override
    public
    void onTerminate() {
    }
    /**
     * Terminate and low-memory callbacks are empty; only onTrimMemory reacts.
     */
    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // Both checks must hold. Level 10 in the main process is ignored, level 20 in another
        // process is ignored, and level 20 in the main process logs and trims.
        if ((level >= 15) && (ProcessUtils.isInMainProcess())) {
            TVCommonLog.i("PushApplicationAgent", "onTrimMemory clear page");
            FrameManager.getInstance().onStrictTrimMemory();
        }
    }
}
