/*
 * Writes the events of a recognition session to the log through static shared state. setFromType
 * records how the session started, and onScreenShotRequested stamps the start time. The later
 * screenshot-loaded and result-shown events then log the milliseconds since that stamp. The other
 * report methods log a count, the result or the exit type without touching that state.
 */
package com.tencent.qqlivetv.ai.utils;

import android.os.SystemClock;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.ai.model.RecognizeItem;

import java.util.ArrayList;

/**
 * Logs a recognition session: how it was started, how long the screenshot and the result took,
 * what was found, the result and how the session ended.
 */
public final class AIRecognizeSessionLogger {
    private static final String TAG = "AIRecognizeSession";

    public enum AIRecognizeFromType {
        KEY, MENU
    }

    public enum AIRecognizeResultType {
        SUCCESS, NO_RESULT, OTHER_ERROR
    }

    public enum AIRecognizeExitType {
        NORMAL, KEY
    }

    /**
     * Defaults to KEY until setFromType changes it, and nothing here resets it, so it carries over
     * into later sessions.
     */
    private static AIRecognizeFromType fromType = AIRecognizeFromType.KEY;
    private static long requestTime;

    private AIRecognizeSessionLogger() {
    }

    public static synchronized void setFromType(AIRecognizeFromType type) {
        fromType = type;
    }

    public static synchronized AIRecognizeFromType getFromType() {
        return fromType;
    }

    public static synchronized void onScreenShotRequested() {
        requestTime = SystemClock.elapsedRealtime();
        TVCommonLog.i(TAG, "screenshot requested, from " + fromType);
    }

    public static synchronized void onScreenShotLoaded() {
        TVCommonLog.i(TAG, "screenshot loaded after " + elapsed() + " ms");
    }

    public static synchronized void onResultShown() {
        TVCommonLog.i(TAG, "result shown after " + elapsed() + " ms");
    }

    /**
     * A null list is logged as 0 items.
     */
    public static void reportRecognizeItems(ArrayList<RecognizeItem> items) {
        TVCommonLog.i(TAG, "recognized " + (items == null ? 0 : items.size()) + " items");
    }

    public static void reportResult(AIRecognizeResultType type) {
        TVCommonLog.i(TAG, "result " + type);
    }

    public static void reportExit(AIRecognizeExitType type) {
        TVCommonLog.i(TAG, "exit " + type);
    }

    public static void onKeyExit() {
        reportExit(AIRecognizeExitType.KEY);
    }

    /**
     * Returns zero before any request has been stamped; for example, a stamp at 5000 ms and a call
     * at 5350 ms give 350.
     */
    private static long elapsed() {
        return requestTime == 0 ? 0 : SystemClock.elapsedRealtime() - requestTime;
    }
}
