package com.tencent.qqlivetv.infmgr;

import com.tencent.qqlivetv.modules.ott.network.TVNetwork;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide services: the event bus, the run-time state and the network service.
 */
public class InterfaceTools {
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public static AppRuntimeEnv appRun() {
        return AppRuntimeEnv.get();
    }

    public static TVNetwork netWorkService() {
        return TVNetwork.getInstance();
    }
}
