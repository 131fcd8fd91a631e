/*
 * Forwards the message module's log calls to TVCommonLog. The levels come in pairs of names that
 * write the same way (d/debug, i/info, w/warn), while errors have only the long form, error. The
 * class holds no state and cannot be instantiated.
 */
package com.lanvenex.msg.lib;

import com.lanvenex.utils.log.TVCommonLog;

/** The message module's log, written through the app's log. */
public final class MsgLog {
    private MsgLog() {
    }

    public static void d(String tag, String msg) {
        TVCommonLog.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        TVCommonLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        TVCommonLog.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        TVCommonLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        TVCommonLog.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        TVCommonLog.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        TVCommonLog.e(tag, msg);
    }
}
