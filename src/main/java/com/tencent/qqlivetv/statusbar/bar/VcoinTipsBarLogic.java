/*
 * Once-per-day gate for the small orange popup, stored in `SharedPrefs` as a day string. Callers
 * check `shouldShowPopup`, then call `markSmallOrangePoppedToday` after showing. The gate stays
 * closed until `DateUtils.getCurrentDay` returns a different string.
 */
package com.tencent.qqlivetv.statusbar.bar;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.utils.DateUtils;

public class VcoinTipsBarLogic {
    /**
     * Prefs key whose value is the day string of the last popup, as written by
     * `markSmallOrangePoppedToday`.
     */
    private static final String KEY_VCOIN_TIPS_POPPED_DAY = "SMALL_ORANGE_HAD_SHOWED_POP";

    public static boolean shouldShowPopup() {
        if (isSmallOrangePoppedToday()) {
            TVCommonLog.d("VcoinTipsBarLogic", "showPopupIfNeed: isPoppedToday");
            return false;
        }
        return true;
    }

    public static void markSmallOrangePoppedToday() {
        String currentDayStr = DateUtils.getCurrentDay();
        TVCommonLog.i("VcoinTipsBarLogic", "setSmallOrangePoppedToday: day=" + currentDayStr);
        SharedPrefs.putString(KEY_VCOIN_TIPS_POPPED_DAY, currentDayStr);
    }

    public static boolean isSmallOrangePoppedToday() {
        String currentDayStr = DateUtils.getCurrentDay();
        String hadShowDay = SharedPrefs.getString(KEY_VCOIN_TIPS_POPPED_DAY);
        TVCommonLog.i("VcoinTipsBarLogic", "isSmallOrangePoppedToday: currentDay=" + currentDayStr + ",popDay=" + hadShowDay);
        // No stored day means the popup has never been shown, so it counts as not popped.
        if(TextUtils.isEmpty(hadShowDay) ) {
            return false;
        }

        // A plain string equality: a stored day from any earlier day differs from today's string
        // and reopens the gate.
        return TextUtils.equals(hadShowDay , currentDayStr);
    }
}
