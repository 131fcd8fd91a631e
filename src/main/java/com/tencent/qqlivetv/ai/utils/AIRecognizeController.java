package com.tencent.qqlivetv.ai.utils;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Keeps the outcome of the recognitions of a session: where it was started from, how many
 * recognitions succeeded and failed, and whether the last error was a network one. Exit clears it.
 */
public final class AIRecognizeController {
    private static final String TAG = "AIRecognizeController";

    private static String triggerSource = "";
    private static int successCount;
    private static int failCount;
    private static boolean lastErrorNetwork;

    private AIRecognizeController() {
    }

    public static synchronized void setTriggerSource(String source) {
        triggerSource = source == null ? "" : source;
    }

    public static synchronized String getTriggerSource() {
        return triggerSource;
    }

    public static synchronized void onRecognizeSuccess() {
        successCount++;
        TVCommonLog.i(TAG, "onRecognizeSuccess: " + successCount);
    }

    public static synchronized void onRecognizeFail() {
        failCount++;
        TVCommonLog.i(TAG, "onRecognizeFail: " + failCount);
    }

    /** An error answer; network tells whether the network failed rather than the service. */
    public static synchronized void onRecognizeError(boolean network) {
        lastErrorNetwork = network;
        TVCommonLog.i(TAG, "onRecognizeError: network=" + network);
    }

    public static synchronized int getSuccessCount() {
        return successCount;
    }

    public static synchronized int getFailCount() {
        return failCount;
    }

    public static synchronized boolean isLastErrorNetwork() {
        return lastErrorNetwork;
    }

    public static synchronized void onExit() {
        TVCommonLog.i(TAG, "onExit: source=" + triggerSource + ", success=" + successCount + ", fail=" + failCount);
        triggerSource = "";
        successCount = 0;
        failCount = 0;
        lastErrorNetwork = false;
    }
}
