package com.tencent.qqlivetv.tvplayer;

public class PlayerEventReporter {
    private static final String TAG = "PlayerEventReporter";

    /** Reports a player event of a page with its properties (to the log: no report server here). */
    public static void reportEvent(String page, String event, java.util.Map<String, String> properties,
                                   String action, Object extra) {
        com.lanvenex.utils.log.TVCommonLog.i(TAG, page + " " + event + " " + action + " " + properties);
    }

    /** Reports a player event with its page, properties and the element it came from. */
    public static void report(String page, String event, Object reportInfo, java.util.Map<String, String> properties,
                              boolean immediate, String action, Object extra, String module, String element) {
        com.lanvenex.utils.log.TVCommonLog.i(TAG, page + " " + event + " " + action + " " + module + "/" + element
                + " " + properties);
    }

    /** Reports a player event of a page for the video info played. */
    public static void report(String page, String event, Object reportInfo, String action, Object videoInfo) {
        com.lanvenex.utils.log.TVCommonLog.i(TAG, page + " " + event + " " + action);
    }
}
