package com.tencent.qqlivetv.windowplayer.helper;

/**
 * The state of the fast video feature: whether it is on, whether the playing video uses its fast
 * link, and the tips the server gave for it.
 */
public class FastVideoHelper {

    private static volatile boolean enabled = false;
    private static volatile boolean fastVideo = false;
    private static volatile String startTips = "";
    private static volatile String restartTips = "";
    private static volatile String completeRestartTips = "";

    private FastVideoHelper() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isFastVideoEnabled() {
        return isEnabled();
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isFastVideo() {
        return fastVideo;
    }

    public static void setFastVideo(boolean isFast) {
        fastVideo = isFast;
    }

    public static void setTips(String start, String restart, String completeRestart) {
        startTips = start;
        restartTips = restart;
        completeRestartTips = completeRestart;
    }

    public static String getStartTips() {
        return startTips;
    }

    public static String getFastVideoTip() {
        return startTips;
    }

    public static String getRestartTips() {
        return restartTips;
    }

    public static String getCompleteRestartTips() {
        return completeRestartTips;
    }

    /**
     * Forgets the playing video's fast state, for a new playback.
     */
    public static void reset() {
        fastVideo = false;
    }
}
