/*
 * Singleton that asks for an upgrade by sending the ACTION_PERFORM_UPGRADE broadcast through the
 * application context, limited to the app's own package. The initialized flag is only ever set, by
 * init or lazily by performUpgrade, and it gates nothing else here.
 */
package com.tencent.qqlivetv.upgrade;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;

/**
 * Starts the app's upgrade check by broadcast (ACTION_PERFORM_UPGRADE), which UpgradeReceiver
 * answers; init readies it once at start.
 */
public class UpgradePerformer {
    public static final String ACTION_PERFORM_UPGRADE = "com.lanvenex.video.upgrade.PERFORM";
    private static final UpgradePerformer INSTANCE = new UpgradePerformer();

    /**
     * volatile, so a flag set on one thread is seen by reads on other threads.
     */
    private volatile boolean initialized;

    public static UpgradePerformer getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void performUpgrade() {
        if (!initialized) {
            init();
        }
        Context context = QQLiveApplication.getAppContext();
        // Without an application context, no broadcast is sent and the call only logs.
        if (context == null) {
            TVCommonLog.e("UpgradePerformer", "performUpgrade: no context");
            return;
        }
        Intent intent = new Intent(ACTION_PERFORM_UPGRADE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
