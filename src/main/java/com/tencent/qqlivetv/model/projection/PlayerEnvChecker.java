package com.tencent.qqlivetv.model.projection;

import com.tencent.qqlivetv.model.accountstrike.AccountStrikeManager;

/** Before projected playback starts, clears a strike state left from earlier playback. */
public class PlayerEnvChecker {

    public static void checkEnv() {
        if (!AccountStrikeManager.getInstance().isStrikeHandled()) {
            AccountStrikeManager.getInstance().reset();
        }
    }
}
