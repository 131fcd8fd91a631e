package com.lanvenex.video.activity.self;

public final class ActivitySelfConfig {

    /** Whether an account is signed in (added by part data for OpenBroadcastManager). */
    public static boolean isLogin() {
        return com.tencent.qqlivetv.model.user.UserAccountInfoServer.getInstance().getAccountInfo().isLogin();
    }
}
