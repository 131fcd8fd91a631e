// Stand-in (stubs/): the player SDK's app identity for ads; the ad channel id comes from the app key
// set at start-up, empty when none was set.
package com.tencent.qqlive.tvkplayer.tools.auth;

public final class TVKAppKeyManager {
    private static volatile String adChid = "";

    private TVKAppKeyManager() {
    }

    public static void setAdChid(String chid) {
        adChid = chid == null ? "" : chid;
    }

    public static String getAdChid() {
        return adChid;
    }
}
