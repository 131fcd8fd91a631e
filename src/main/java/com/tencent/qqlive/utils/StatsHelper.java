package com.tencent.qqlive.utils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.stat.StatHelper;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.util.MmkvUtils;

/**
 * The hourly report: how long the process has run and how the app was last started.
 */
public class StatsHelper {
    public static void report() {
        NullableProperties properties = new NullableProperties();
        properties.put("uptime_ms", String.valueOf(android.os.SystemClock.elapsedRealtime()
                - android.os.Process.getStartElapsedRealtime()));
        properties.put("start_scene", MmkvUtils.getString("last_start_scene", ""));
        StatHelper.trackCustomEventProxy(null, "hourly_stats", properties);
        TVCommonLog.i("StatsHelper", "hourly report " + properties);
    }
}
