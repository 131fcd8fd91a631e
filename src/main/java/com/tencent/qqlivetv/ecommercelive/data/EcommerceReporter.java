/*
 * Sends the e-commerce live page's custom events through StatUtil. Each public report method names
 * its event id and passes the page info, plus optional event params, to report. report merges both
 * into one Properties object; params are written last, so a param replaces a page key of the same
 * name. formatBoxes, separately, turns a list of string maps into JSON array text.
 */
package com.tencent.qqlivetv.ecommercelive.data;

import com.tencent.qqlivetv.model.stat.StatUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/** The reports of the e-commerce live page: the page's report info with the event's own values. */
public final class EcommerceReporter {
    private EcommerceReporter() {
    }

    /** The boxes of a page as a JSON array of objects. */
    public static String formatBoxes(List<Map<String, String>> boxes) {
        JSONArray array = new JSONArray();
        if (boxes != null) {
            for (Map<String, String> box : boxes) {
                // Each map becomes one JSON object, and a null list yields "[]".
                array.put(new JSONObject(box));
            }
        }
        return array.toString();
    }

    public static void reportPageShow(Map<String, String> pageInfo, Map<String, String> params) {
        report("ecommerce_live_page_show", pageInfo, params);
    }

    public static void reportButtonClick(Map<String, String> pageInfo, Map<String, String> params) {
        report("ecommerce_live_button_click", pageInfo, params);
    }

    public static void reportLiveEnd(Map<String, String> pageInfo) {
        report("ecommerce_live_end", pageInfo, null);
    }

    public static void reportFullScreenQrCode(Map<String, String> pageInfo) {
        report("ecommerce_live_qrcode_show", pageInfo, null);
    }

    private static void report(String eventId, Map<String, String> pageInfo, Map<String, String> params) {
        Properties properties = new Properties();
        putAll(properties, pageInfo);
        putAll(properties, params);
        StatUtil.reportCustomEvent(eventId, properties);
    }

    private static void putAll(Properties properties, Map<String, String> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // Properties is a Hashtable, which throws on null keys or values, so entries with
            // either are dropped here.
            if (entry.getKey() != null && entry.getValue() != null) {
                properties.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
