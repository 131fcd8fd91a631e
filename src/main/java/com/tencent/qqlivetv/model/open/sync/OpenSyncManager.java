package com.tencent.qqlivetv.model.open.sync;

import com.tencent.qqlivetv.model.open.OpenBroadcastManager;

/** Starts the syncing with outside apps: they first hear the current account state. */
public class OpenSyncManager {
    private static final OpenSyncManager INSTANCE = new OpenSyncManager();
    private boolean inited;

    public static OpenSyncManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (inited) {
            return;
        }
        inited = true;
        OpenBroadcastManager.getInstance().sendAccountInfoBroadcast();
    }
}
