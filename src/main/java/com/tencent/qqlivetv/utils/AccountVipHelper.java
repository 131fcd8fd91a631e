package com.tencent.qqlivetv.utils;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * What follows a change of the account or of its VIP state: the cached files of the old one go.
 */
public class AccountVipHelper {
    public static void onAccountChanged() {
        TVCommonLog.i("AccountVipHelper", "account changed");
        CacheUtils.clear();
    }

    public static void onVipAccountChanged() {
        TVCommonLog.i("AccountVipHelper", "vip state changed");
        CacheUtils.clear();
    }
}
