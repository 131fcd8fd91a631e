package com.tencent.qqlivetv.model.env;

import com.tencent.qqlivetv.model.accountstrike.AccountStrikeManager;

/** Checks the play environment after an error: true when the account strike explains it. */
public class PlayerEnvChecker {

    public static boolean check(Object mediaPlayerManager) {
        return AccountStrikeManager.getInstance().isStrikeError();
    }
}
