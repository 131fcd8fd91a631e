/*
 * Records the login-expired dialog's display and, on leaving it, refreshes the account state.
 */
package com.tencent.qqlivetv.model.user.login;

import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;

/** The login-expired dialog's bookkeeping. */
public class LoginHelper {

    public static void onLoginExpiredShow() {
        // Written as false, not removed, so later reads get false rather than their default.
        SharedPrefs.putBoolean("show_loginexpired_dialog", false);
    }

    public static void onLoginExpiredBack() {
        refreshLoginState();
    }

    public static void refreshLoginState() {
        UserAccountInfoServer.getInstance().getAccountInfo().refresh();
    }
}
