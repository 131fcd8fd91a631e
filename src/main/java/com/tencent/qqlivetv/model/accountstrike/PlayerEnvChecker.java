/*
 * Answers the strike check from AccountStrikeManager's error flag. Each showing of the strike
 * screen is reported as an account_strike_show event whose window property is small or full.
 */
package com.tencent.qqlivetv.model.accountstrike;

import com.tencent.qqlivetv.model.stat.StatUtil;

import java.util.Properties;

/** Whether playback stopped because the account is used elsewhere, and the strike screen's reports. */
public class PlayerEnvChecker {

    /**
     * The argument is never read; the answer is the shared strike flag alone.
     */
    public static boolean isAccountStrike(Object mediaPlayerManager) {
        return AccountStrikeManager.getInstance().isStrikeError();
    }

    public static void reportSmallWindowShow() {
        report("small");
    }

    public static void reportFullScreenShow() {
        report("full");
    }

    private static void report(String window) {
        Properties properties = new Properties();
        properties.put("window", window);
        StatUtil.reportCustomEvent("account_strike_show", properties);
    }
}
