package com.lanvenex.video.logic.config.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a config value that holds JSON into the stored form (the compact JSON text).
 */
public class JsonConfigParser {
    public String parse(String value) throws JSONException {
        return new JSONObject(value).toString();
    }
}
