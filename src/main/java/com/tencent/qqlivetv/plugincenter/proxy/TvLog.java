package com.tencent.qqlivetv.plugincenter.proxy;

import com.lanvenex.utils.log.TVCommonLog;

/** The log that the plug-in center writes to: the app's own log. */
public final class TvLog {

    private TvLog() {
    }

    public static void i(String tag, String msg) {
        TVCommonLog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        TVCommonLog.e(tag, msg);
    }
}
