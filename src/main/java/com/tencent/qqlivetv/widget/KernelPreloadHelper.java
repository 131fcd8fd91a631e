/*
 * Holds two process-wide settings that updateConfig parses from a JSON string and that isEnabled
 * and getDelayMillis read. Empty input or bad JSON resets both to off and zero.
 */
package com.tencent.qqlivetv.widget;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whether the player kernel is loaded ahead of the first playback, from the server config
 * {"enable": 0|1, "delay": ms}.
 */
public final class KernelPreloadHelper {
    /**
     * These are volatile, so values that updateConfig writes on one thread are seen by readers on
     * other threads.
     */
    private static volatile boolean enabled = false;
    private static volatile long delayMillis = 0;

    private KernelPreloadHelper() {
    }

    public static void updateConfig(String value) {
        if (TextUtils.isEmpty(value)) {
            enabled = false;
            delayMillis = 0;
            return;
        }
        try {
            JSONObject json = new JSONObject(value);
            // Only an "enable" of exactly 1 turns preloading on. For example,
            // {"enable":2,"delay":-5} gives disabled and a delay of 0, because negative delays are
            // clamped.
            enabled = json.optInt("enable", 0) == 1;
            delayMillis = Math.max(0, json.optLong("delay", 0));
        } catch (JSONException e) {
            TVCommonLog.e("KernelPreloadHelper", "updateConfig: " + e.getMessage());
            enabled = false;
            delayMillis = 0;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static long getDelayMillis() {
        return delayMillis;
    }
}
