/*
 * Keeps one process-wide map from push channel id to its listener, and every access is
 * synchronized on the single instance. register ignores empty ids and null listeners, and it
 * replaces any listener already on the channel.
 */
package com.tencent.qqlivetv.ecommercelive.data.push;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** The push channels that live pages listen on, each with its listener. */
public class PushChannelManager {
    private static final PushChannelManager INSTANCE = new PushChannelManager();

    private final Map<String, PushMessageListener> listeners = new HashMap<>();

    public static PushChannelManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isRegistered(String channelId) {
        return listeners.containsKey(channelId);
    }

    public synchronized void register(String channelId, PushMessageListener listener) {
        if (!TextUtils.isEmpty(channelId) && listener != null) {
            listeners.put(channelId, listener);
        }
    }

    /**
     * Removing an id that is not registered has no effect.
     */
    public synchronized void unregister(String channelId) {
        listeners.remove(channelId);
    }
}
