package com.tencent.qqlivetv.utils;

/**
 * Whether the start shows a login guide. Sign-in is the maker's service and is not part of this
 * build, so no guide is needed.
 */
public class LoginGuideHelper {
    public static boolean needLoginGuide() {
        return false;
    }

    public static boolean needLoginExpiredGuide() {
        return false;
    }
}
