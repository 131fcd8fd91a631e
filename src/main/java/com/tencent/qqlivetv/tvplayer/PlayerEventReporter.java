package com.tencent.qqlivetv.tvplayer;

public class PlayerEventReporter {
    private static final String TAG = "PlayerEventReporter";

    /** Reports a player event of a page with its properties (to the log: no report server here). */
    public static void reportEvent(String page, String event, java.util.Map<String, String> properties,
                                   String action, Object extra) {
        com.lanvenex.utils.log.TVCommonLog.i(TAG, page + " " + event + " " + action + " " + properties);
    }
}
