package com.tencent.qqlivetv.model.open.account;

import android.content.Context;

import com.tencent.qqlivetv.model.user.UserAccountInfoServer;

/** The login state that an outside app's jump brought in. */
public class OpenLoginHelper {
    private static boolean checked;

    public static void resetLoginState(Context context) {
        checked = false;
    }

    public static void refreshLoginState(Context context) {
        UserAccountInfoServer.getInstance().getAccountInfo().refresh();
        checked = true;
    }
}
