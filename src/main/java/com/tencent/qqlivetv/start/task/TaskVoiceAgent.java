/*
 * Registers a ProjectionManager listener that only writes an info log each time a performer loads;
 * it never calls the loaded performer.
 */
package com.tencent.qqlivetv.start.task;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.performer.ProjectionManager;
import com.tencent.qqlivetv.plugincenter.perform.IPerformer;

public class TaskVoiceAgent implements Runnable {

    private static final String TAG = "TaskVoiceAgent";

    @Override
    public void run() {
        ProjectionManager.addPerformerLoadListener(new ProjectionManager.PerformerLoadListener() {
            @Override
            public void onLoad(IPerformer voicePerformer) {
                TVCommonLog.i(TAG, "voicePerformer  run");
            }
        });
    }
}
