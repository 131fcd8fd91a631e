package com.tencent.qqlivetv.model.advertisement;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The ad settings that the server config sends (JSON); kept for the ad stand-in to read. */
public class AppAdConfigHelper {
    private static JSONObject config = new JSONObject();

    public static synchronized void parseConfig(String value) {
        if (TextUtils.isEmpty(value)) {
            config = new JSONObject();
            return;
        }
        try {
            config = new JSONObject(value);
        } catch (JSONException e) {
            config = new JSONObject();
        }
    }
}
