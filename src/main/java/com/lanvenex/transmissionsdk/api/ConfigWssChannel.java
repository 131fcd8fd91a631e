/*
 * Process-wide singleton for the transmission channel's "config" category, over one client it
 * owns. connect stamps the category on the caller's param and opens the channel with a listener.
 * disConnect closes by the same category.
 */
package com.lanvenex.transmissionsdk.api;

import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.transmissionsdk.wss.WssChannelClient;
import com.lanvenex.transmissionsdk.wss.entity.Source;
import com.lanvenex.transmissionsdk.wss.request.ConnectParam;

/** The "config" category of the transmission channel: the server sends the TV its settings over it. */
public class ConfigWssChannel {
    public static final String CATEGORY = "config";
    private static final ConfigWssChannel INSTANCE = new ConfigWssChannel();
    private final WssChannelClient client = new WssChannelClient();

    public static ConfigWssChannel getInstance() {
        return INSTANCE;
    }

    public void connect(ConnectParam param) {
        // Overwrites whatever category the caller set, on the caller's own param object.
        param.category = CATEGORY;
        client.connect(param, new WssChannelClient.OnChannelListener() {
            @Override
            public void onMessage(Source source, String message) {
                // Incoming config messages are only logged here; nothing else acts on them.
                ICLog.i("ConfigWssChannel", "config message " + message);
            }
        });
    }

    public void disConnect() {
        client.disConnect(CATEGORY);
    }
}
