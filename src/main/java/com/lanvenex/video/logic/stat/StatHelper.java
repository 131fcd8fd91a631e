package com.lanvenex.video.logic.stat;

import android.content.Context;

import com.tencent.odk.LogCallback;
import com.tencent.odk.OdkStatReportStrategy;

import java.util.Properties;

/**
 * The door to the statistics service. The service is the maker's and is not part of this build:
 * events and its settings are kept to the process and each event is written to the stat
 * library's log callback.
 */
public class StatHelper {
    private static final String TAG = "StatHelper";

    private static LogCallback sLogCallback;
    private static boolean sDebugEnable;
    private static boolean sHttpsVerify;
    private static boolean sAppInitFinished;
    private static String sAppKey;
    private static String sInstallChannel;
    private static OdkStatReportStrategy sStrategy;

    public static void setLogCallback(LogCallback callback) {
        sLogCallback = callback;
    }

    public static void setDebugEnable(boolean enable) {
        sDebugEnable = enable;
    }

    public static void setAppKey(String appKey) {
        sAppKey = appKey;
    }

    public static void setInstallChannel(String channel) {
        sInstallChannel = channel;
    }

    public static void setHttpsVerifierSettings(boolean verify) {
        sHttpsVerify = verify;
    }

    public static void setStatSendStrategy(Context context, OdkStatReportStrategy strategy) {
        sStrategy = strategy;
    }

    /** The main process marks its start finished once; other processes mark it in their start task. */
    public static void setAppInitFinished() {
        sAppInitFinished = true;
        log("app init finished");
    }

    public static UniformStatData getInitedStatData() {
        return new UniformStatData();
    }

    public static void trackCustomEventProxy(Context context, String eventId, Properties properties) {
        log("event " + eventId + " " + properties);
    }

    public static void trackCustomEndKVEvent(String eventId, Properties properties) {
        log("end event " + eventId + " " + properties);
    }

    /** A fault report: the kind, the module, the fault's model and code, and its details. */
    public static void reportEagleEye(Context context, int kind, String module, int model, int what, String details) {
        log("eagle eye " + kind + " " + module + " " + model + " " + what + " " + details);
    }

    private static void log(String message) {
        LogCallback callback = sLogCallback;
        if (callback != null) {
            callback.onInfo(TAG, message);
        }
    }
}
