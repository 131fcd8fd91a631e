/*
 * Application agent that passes the context to ContextInitializer and, in onCreate, queues startup
 * tasks with TaskManager. All of them run at the APP_CREATE step, some synchronous and some
 * asynchronous. Unlike the other two agents, it queues TaskProjectionCallback, leaves out
 * TaskAutosize, TaskFrameMangr and TaskInitHttpDns, and does nothing on trim or low memory.
 */
package com.lanvenex.video.applicationagent;

import android.content.Context;

import com.lanvenex.video.applicationagent.init.ContextInitializer;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.launchtask.core.TaskInfo;
import com.tencent.qqlivetv.launchtask.core.TaskManager;
import com.tencent.qqlivetv.launchtask.initconst.InitStep;
import com.tencent.qqlivetv.launchtask.initconst.TaskType;
import com.tencent.qqlivetv.start.task.TaskCommon;
import com.tencent.qqlivetv.start.task.TaskCrashRelated;
import com.tencent.qqlivetv.start.task.TaskDataBase;
import com.tencent.qqlivetv.start.task.TaskHook;
import com.tencent.qqlivetv.start.task.TaskLog;
import com.tencent.qqlivetv.start.task.TaskProjectionCallback;
import com.tencent.qqlivetv.start.task.TaskVideoComm;
import com.tencent.qqlivetv.start.task.TaskVoiceAgent;
import com.tencent.qqlivetv.start.taskvirtual.TaskGlobalConfig;
import com.tencent.qqlivetv.start.taskvirtual.TaskInitPreferrenceData;

public
class ProjectionApplicationAgent implements AppAgent {

    static {
      // The native library loads when the class initializes, before either lifecycle method can
      // run.
      System.loadLibrary("DES");
    }

    @Override
    public void attachBaseContext(Context context) {
        ContextInitializer.init(context);
    }

    @Override
    public void onCreate() {
        // Tasks are registered in this order, with preference data and logging ahead of the
        // database, video and config tasks.
        TaskManager.getInstance().addTask(new TaskInfo(new TaskInitPreferrenceData(),
              TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskLog(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskDataBase(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskVideoComm(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskGlobalConfig(), TaskType.SYNC, InitStep.APP_CREATE));
        // Only TaskHook and TaskCrashRelated get the extra 2000L argument; the rest use TaskInfo's
        // shorter constructor.
        TaskManager.getInstance().addTask(new TaskInfo(new TaskHook(), TaskType.ASYNC, InitStep.APP_CREATE, 2000L));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskCommon(), TaskType.ASYNC, InitStep.APP_CREATE));
        // A direct call placed between registrations, so it runs immediately rather than through
        // TaskManager.
        InterfaceTools.netWorkService();
        TaskManager.getInstance().addTask(new TaskInfo(new TaskProjectionCallback(), TaskType.SYNC, InitStep.APP_CREATE));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskCrashRelated(), TaskType.ASYNC, InitStep.APP_CREATE, 2000L));
        TaskManager.getInstance().addTask(new TaskInfo(new TaskVoiceAgent(), TaskType.ASYNC, InitStep.APP_CREATE));
    }

    /**
     * All three callbacks are empty, so this agent does no memory trimming.
     */
    @Override
    public
    void onTerminate() {
    }
    @Override
    public
    void onTrimMemory(int level) {
    }
    @Override
    public
    void onLowMemory() {
    }
}
