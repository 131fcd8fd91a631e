package com.tencent.qqlivetv.utils;

/**
 * Which login guide an outside launch shows first: as LoginGuideHelper says, none in this build.
 */
public class LoginGuideTypeUtils {
    public static boolean isShowLoginPrompt() {
        return LoginGuideHelper.needLoginGuide();
    }

    public static boolean isShowLoginExpired() {
        return LoginGuideHelper.needLoginExpiredGuide();
    }
}
