/*
 * Sends the SDK's info, warning and error lines, tagged with Android's priority constant, to a
 * listener the host installs, or else to the app-wide log; setting null restores that fallback.
 */
package com.lanvenex.icbase.log;

import android.util.Log;

import com.lanvenex.utils.log.TVCommonLog;

/** The interaction SDK's log; a listener set by the host receives the lines, else the app log does. */
public final class ICLog {
    private static volatile OnICLogListener listener;

    private ICLog() {
    }

    public static void setListener(OnICLogListener l) {
        listener = l;
    }

    public static void i(String tag, String msg) {
        // The field is read once, so a listener cleared by another thread between the check and
        // the call is never dereferenced as null.
        OnICLogListener l = listener;
        if (l != null) {
            l.onLog(Log.INFO, tag, msg);
        } else {
            TVCommonLog.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        OnICLogListener l = listener;
        if (l != null) {
            l.onLog(Log.WARN, tag, msg);
        } else {
            TVCommonLog.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        OnICLogListener l = listener;
        if (l != null) {
            l.onLog(Log.ERROR, tag, msg);
        } else {
            TVCommonLog.e(tag, msg);
        }
    }
}
