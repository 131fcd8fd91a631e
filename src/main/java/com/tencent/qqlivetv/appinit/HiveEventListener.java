package com.tencent.qqlivetv.appinit;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.event.HiveEventDispatcher;

/**
 * The app's side of the hive components' events: each one is logged.
 */
public class HiveEventListener implements HiveEventDispatcher.Listener {
    @Override
    public void onHiveEvent(String event, Object source, Object data) {
        TVCommonLog.i("HiveEventListener", "hive event " + event + " from " + source);
    }
}
