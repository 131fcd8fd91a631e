package com.tencent.qqlivetv.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.upgrade.self.UpgradeManager;
import com.tencent.qqlivetv.arch.viewmodels.event.UpgradeNewVersionEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;

/**
 * Performs the upgrade that UpgradePerformer asks for: asks the upgrade manager for a newer
 * version and posts its answer on the event bus (an empty version when there is none).
 */
public class UpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !UpgradePerformer.ACTION_PERFORM_UPGRADE.equals(intent.getAction())) {
            return;
        }
        UpgradeNewVersionEvent event = new UpgradeNewVersionEvent();
        event.version = UpgradeManager.getInstance().getTargetVersion();
        TVCommonLog.i("UpgradeReceiver", "upgrade checked, new version: " + event.version);
        InterfaceTools.getEventBus().post(event);
    }
}
