package com.lanvenex.video.util;

/**
 * Which pages reload after the account changes.
 */
public class AccountRefreshUtils {
    /** The home page of the channel reloads on any change of the account but a plain refresh (0). */
    public static boolean isHomeNeedRefresh(String channelId, int changeType) {
        return changeType != 0;
    }
}
