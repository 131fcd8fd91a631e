/*
 * Static wrappers that send messages to android.util.Log at debug, info, warn or error priority.
 * Overloads without a tag pass a null tag, and those without a throwable pass null.
 */
package com.tencent.qqlivetv.push.util;

import android.util.Log;

public class PushLogger {

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String msg) {
        log(Log.DEBUG, null, msg, null);
    }

    public static void error(String msg) {
        log(Log.ERROR, null, msg, null);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void info(String msg) {
        log(Log.INFO, null, msg, null);
    }

    public static void infoWithThrowable(String msg, Throwable e) {
        log(Log.INFO, null, msg, e);
    }

    public static void warn(String msg, Throwable e) {
        log(Log.WARN, null, msg, e);
    }

    /**
     * Picks the Log method that matches the priority; any value outside the five Log levels is
     * dropped without logging.
     */
    private static void log(int priority, String tag, String msg, Throwable th) {
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, msg, th);
                break;
            case Log.DEBUG:
                Log.d(tag, msg, th);
                break;
            case Log.INFO:
                Log.i(tag, msg, th);
                break;
            case Log.WARN:
                Log.w(tag, msg, th);
                break;
            case Log.ERROR:
                Log.e(tag, msg, th);
                break;
            default:
                break;
        }
    }

}
