package com.tencent.qqlivetv.model.stat;

import android.content.Context;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.stat.StatHelper;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * The app's statistics: custom events go to StatHelper; the uniform (page, action) reports are
 * built from a fresh UniformStatData and logged.
 */
public final class StatUtil {
    private static final String TAG = "StatUtil";
    private static final String KEY_KILLED_BY_SYSTEM = "stat_killed_by_system";
    private static Context appContext;
    private static String pullFrom = "";
    private static boolean cocos2dInitFinished;
    private static String openShowGuid = "";
    private static int showReportInterval;
    private static int exposeReportInterval;

    private StatUtil() {
    }

    public static void setApplicationContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void setPullFrom(String from) {
        pullFrom = from == null ? "" : from;
    }

    public static void setCocos2dInitFinished(boolean finished) {
        cocos2dInitFinished = finished;
    }

    /** The intervals (seconds) between show and exposure reports of the open SDK, per device guid. */
    public static void setOpenShowReport(String guid, int showInterval, int exposeInterval) {
        openShowGuid = guid;
        showReportInterval = showInterval;
        exposeReportInterval = exposeInterval;
    }

    public static void recordKillBySystemFlag(boolean killed) {
        SharedPrefs.putBoolean(KEY_KILLED_BY_SYSTEM, killed);
    }

    public static UniformStatData getInitedStatData() {
        UniformStatData data = StatHelper.getInitedStatData();
        return data != null ? data : new UniformStatData();
    }

    /** Fills the data's element fields: the page, the action and its extra. */
    public static void setUniformStatData(UniformStatData data, Properties properties, String pageId,
                                          String action, String extra) {
        if (data == null) {
            return;
        }
        data.setElementData(pageId, null, null, null, action, extra);
        if (properties != null && !pullFrom.isEmpty()) {
            properties.put("pull_from", pullFrom);
        }
    }

    public static void reportUAStream(UniformStatData data) {
        TVCommonLog.i(TAG, "reportUAStream " + data);
    }

    public static void reportCustomEvent(String eventId, Properties properties) {
        StatHelper.trackCustomEventProxy(appContext, eventId, properties);
    }

    public static void reportUpgradeShowTips(Properties properties) {
        reportCustomEvent("upgrade_show_tips", properties);
    }

    /** The experiment batch id that an upgrade info carries in its batchId field, or "". */
    public static String getBatchId(Object upgradeInfo) {
        return readField(upgradeInfo, "batchId");
    }

    /** The experiment batch group that an upgrade info carries in its batchGroup field, or "". */
    public static String getBatchGroup(Object upgradeInfo) {
        return readField(upgradeInfo, "batchGroup");
    }

    private static String readField(Object o, String name) {
        if (o == null) {
            return "";
        }
        try {
            Field f = o.getClass().getField(name);
            Object v = f.get(o);
            return v == null ? "" : String.valueOf(v);
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
