package com.lanvenex.video.hippy.common.intent;

import java.util.LinkedHashMap;
import java.util.Map;

/** The query parameters that a Hippy page is started with, in the order they were put. */
public class HippyIntentQuery {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public HippyIntentQuery put(String key, String value) {
        if (key != null) {
            params.put(key, value);
        }
        return this;
    }

    public String get(String key) {
        return params.get(key);
    }

    /** Where the page is started from; its request code depends on it. */
    public String getFrom() {
        String from = params.get("from");
        return from == null ? "" : from;
    }

    public void setFrom(String from) {
        put("from", from);
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "HippyIntentQuery" + params;
    }
}
