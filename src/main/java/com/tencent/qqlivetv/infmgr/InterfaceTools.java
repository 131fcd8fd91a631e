package com.tencent.qqlivetv.infmgr;

import com.lanvenex.video.EventBusSubscriberIndex;
import com.tencent.qqlivetv.modules.ott.network.TVNetwork;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide services: the event bus, the run-time state and the network service. The bus is
 * the default one, given the app's generated subscriber index (EventBusSubscriberIndex).
 */
public class InterfaceTools {
    private static volatile boolean sBusReady;

    public static EventBus getEventBus() {
        if (!sBusReady) {
            installEventBus();
        }
        return EventBus.getDefault();
    }

    /** Once per process, before the first use of the default bus: the bus with the app's index. */
    private static synchronized void installEventBus() {
        if (sBusReady) {
            return;
        }
        EventBus.builder().addIndex(new EventBusSubscriberIndex()).installDefaultEventBus();
        sBusReady = true;
    }

    public static AppRuntimeEnv appRun() {
        return AppRuntimeEnv.get();
    }

    public static TVNetwork netWorkService() {
        return TVNetwork.getInstance();
    }
}
