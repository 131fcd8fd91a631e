package com.lanvenex.video.hippy.intent;

import android.text.TextUtils;

import com.lanvenex.video.hippy.common.intent.HippyIntentQuery;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** Writes a Hippy query as the page's query string, key=value pairs joined by '&'. */
public class HippyQueryParser {

    /** "" for no query; values are URL-encoded and null values left out. */
    public static String addSuffixQuery(HippyIntentQuery query) {
        if (query == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : query.getParams().entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
