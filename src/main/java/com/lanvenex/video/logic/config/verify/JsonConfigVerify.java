package com.lanvenex.video.logic.config.verify;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accepts a config value only when it is a JSON object.
 */
public class JsonConfigVerify {
    public boolean verify(String value) {
        try {
            new JSONObject(value);
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }
}
