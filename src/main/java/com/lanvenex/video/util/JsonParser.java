package com.lanvenex.video.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanvenex.utils.log.TVCommonLog;

/**
 * Reads JSON into the app's data classes.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    /** The data, or null when it is not JSON of the class. */
    public static <T> T parseData(String data, Class<T> clazz) {
        try {
            return GSON.fromJson(data, clazz);
        } catch (JsonParseException e) {
            TVCommonLog.e("JsonParser", "parseData failed: " + e.getMessage());
            return null;
        }
    }
}
