package com.lanvenex.video.helper;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a host through the server's domain map ("domain_map_cfg", a JSON object of host to
 * host); an unmapped host stays.
 */
public class DomainHelper {
    public static String getHttpConfigDomain(String host) {
        String config = DeviceHelper.getStringForKey("domain_map_cfg", "");
        if (TextUtils.isEmpty(config) || host == null) {
            return host;
        }
        try {
            return new JSONObject(config).optString(host, host);
        } catch (JSONException e) {
            return host;
        }
    }
}
