package com.tencent.qqlivetv.infmgr;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.modules.ott.network.TVNetwork;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The app-wide services: the event bus, the run-time state and the network service. The bus is
 * the default one, given the app's generated subscriber index (EventBusSubscriberIndex) when the
 * build holds it; without it the bus finds the subscribers by reflection.
 */
public class InterfaceTools {
    private static final String SUBSCRIBER_INDEX = "com.lanvenex.video.EventBusSubscriberIndex";
    private static volatile boolean sBusReady;

    public static EventBus getEventBus() {
        if (!sBusReady) {
            installEventBus();
        }
        return EventBus.getDefault();
    }

    private static synchronized void installEventBus() {
        if (sBusReady) {
            return;
        }
        sBusReady = true;
        try {
            SubscriberInfoIndex index = (SubscriberInfoIndex) Class.forName(SUBSCRIBER_INDEX)
                    .getDeclaredConstructor().newInstance();
            EventBus.builder().addIndex(index).installDefaultEventBus();
        } catch (ReflectiveOperationException | LinkageError e) {
            TVCommonLog.i("InterfaceTools", "event bus without the subscriber index");
        } catch (RuntimeException e) {
            // the default bus was made before, without the index
            TVCommonLog.i("InterfaceTools", "event bus already made: " + e.getMessage());
        }
    }

    public static AppRuntimeEnv appRun() {
        return AppRuntimeEnv.get();
    }

    public static TVNetwork netWorkService() {
        return TVNetwork.getInstance();
    }
}
