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

    /** The page name a player event reports under. */
    public static String getPage(String page) {
        return page;
    }

    /** The module name a player event reports under. */
    public static String getModule(String module) {
        return module;
    }

    /** Reports that a dialog of the interactive player (its page name) was shown. */
    public static void reportShow(String page) {
        reportEvent(page, "show", null, "", null);
    }

    /** Reports a click on a button of a dialog of the interactive player. */
    public static void reportClick(String button, String page) {
        reportEvent(page, "click", java.util.Collections.singletonMap("button", button), "", null);
    }

    /** Reports that an interactive node's choice was shown, with or without its countdown. */
    public static void reportNodeShow(boolean countdown) {
        reportEvent("INTERACT_NODE", "show", java.util.Collections.singletonMap("countdown", String.valueOf(countdown)), "", null);
    }

    /** Reports the option taken at an interactive node, by the countdown or by the user. */
    public static void reportNodeClick(boolean autoPlay, int position, String option) {
        java.util.Map<String, String> properties = new java.util.HashMap<>();
        properties.put("auto_play", String.valueOf(autoPlay));
        properties.put("position", String.valueOf(position));
        properties.put("option", option);
        reportEvent("INTERACT_NODE", "click", properties, "", null);
    }
}
