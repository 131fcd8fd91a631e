package com.tencent.qqlivetv.model.account;

import com.tencent.qqlivetv.model.accountstrike.AccountStrikeManager;

/** Whether the account is stopped from playing here because it is used elsewhere. */
public class PlayerEnvChecker {

    public static boolean isAccountStrike() {
        return AccountStrikeManager.getInstance().isStrikeError();
    }
}
