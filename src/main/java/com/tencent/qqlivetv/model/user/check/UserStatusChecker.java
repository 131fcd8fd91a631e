package com.tencent.qqlivetv.model.user.check;

import android.app.Activity;

import com.tencent.qqlivetv.model.user.UserAccountInfoServer;

/** Before a page plays, brings the account state up to date. */
public class UserStatusChecker {

    public static void check(Activity activity) {
        UserAccountInfoServer.getInstance().getAccountInfo().refresh();
    }
}
