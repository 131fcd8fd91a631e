/*
 * Registers a ProjectionManager listener that sets up the voice process remote caller on each
 * loaded performer that supports it.
 */
package com.tencent.qqlivetv.start.taskvirtual;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.performer.ProjectionManager;
import com.tencent.qqlivetv.plugincenter.perform.IPerformer;
import com.tencent.qqlivetv.plugincenter.perform.IVoicePerformer;

public class TaskVoiceProcessCaller implements Runnable {

    private static final String TAG = "TaskVoiceProcessCaller";

    @Override
    public void run() {
        TVCommonLog.e(TAG, "run");
        ProjectionManager.addPerformerLoadListener(new ProjectionManager.PerformerLoadListener() {
            @Override
            public void onLoad(final IPerformer voicePerformer) {
                // Performers that do not implement IVoicePerformer are ignored. A null performer
                // is ignored too, because instanceof is false for null.
                if (voicePerformer instanceof IVoicePerformer) {
                    ((IVoicePerformer)voicePerformer).initVoiceProcessRemoteCaller();
                }
            }
        });
    }
}
