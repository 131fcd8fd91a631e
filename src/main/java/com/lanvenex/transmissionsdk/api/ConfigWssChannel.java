/*
 * Runs one shared channel client as a singleton. connect tags the parameters with the config
 * category and installs a listener that parses each incoming frame as a JSON object. The listener
 * writes the frame's numeric entries into the connect settings, where CommonConfigManager readers
 * pick them up.
 */
package com.lanvenex.transmissionsdk.api;

import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.projection.common.data.CommonConfigManager;
import com.lanvenex.transmissionsdk.wss.WssChannelClient;
import com.lanvenex.transmissionsdk.wss.entity.Source;
import com.lanvenex.transmissionsdk.wss.request.ConnectParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The "config" category of the transmission channel: the server sends the TV its connect settings
 * over it ({"key": number, ...}), kept for CommonConfigManager. Its client carries the other
 * categories too, so that they share the one link.
 */
public class ConfigWssChannel {
    public static final String CATEGORY = "config";
    private static final ConfigWssChannel INSTANCE = new ConfigWssChannel();
    private final WssChannelClient client = new WssChannelClient();

    public static ConfigWssChannel getInstance() {
        return INSTANCE;
    }

    public void connect(ConnectParam param) {
        // This overwrites the category on the caller's own ConnectParam object.
        param.category = CATEGORY;
        client.connect(param, new WssChannelClient.OnChannelListener() {
            @Override
            public void onMessage(Source source, String message) {
                ICLog.i("ConfigWssChannel", "config message " + message);
                try {
                    JSONObject config = new JSONObject(message);
                    for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = config.opt(key);
                        // Only numbers are kept, cut to int: a value of 2.7 is stored as 2, while
                        // strings, booleans and nested objects are skipped.
                        if (value instanceof Number) {
                            CommonConfigManager.setConnectConfig(key, ((Number) value).intValue());
                        }
                    }
                } catch (JSONException e) {
                    // A frame that is not a JSON object fails in the constructor, before any key
                    // is stored.
                    ICLog.e("ConfigWssChannel", "config message refused: " + e.getMessage());
                }
            }
        });
    }

    public WssChannelClient getClient() {
        return client;
    }

    public void disConnect() {
        client.disConnect(CATEGORY);
    }
}
