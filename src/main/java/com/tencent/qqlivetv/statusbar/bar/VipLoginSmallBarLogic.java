/*
 * Decides whether to show a small bar asking a signed-out user to log in again, when the last
 * account was VIP and its end time has not passed, and keeps a persistent count of how often the
 * bar has appeared. shouldShowVipLoginBar runs its gates in order: the remote switch, which also
 * reloads the day and total limits; the last-account check, which caches the nick and id; the
 * frequency check against SharedPrefs counters; and two competing pop bars in StatusPopBarManager.
 * Callers report a show through onVipTipShown, which stores the day, and through updateShowRecord,
 * which raises both counters. checkShowFrequency only reads these values, except that it zeroes
 * the day counter once the day changes. All state is static and shared.
 */
package com.tencent.qqlivetv.statusbar.bar;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.config.ConfigManager;
import com.tencent.qqlivetv.arch.viewmodels.event.VipLoginBarShowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.VipLoginSmallBarEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.LastAccountInfo;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.utils.DateUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class VipLoginSmallBarLogic {

    private static final String TAG = "VipLoginSmallBarLogic";
    private static final String VIPLOGINSMALLBARLOGIC_SHOWED_TIME = "VIPLOGINSMALLBARLOGIC_SHOWED_TIME"; //当天弹出时间
    private static final String VIPLOGINSMALLBARLOGIC_SHOWED_DAY_COUNTS = "VIPLOGINSMALLBARLOGIC_SHOWED_DAY_COUNTS"; //当天弹出次数
    private static final String VIPLOGINSMALLBARLOGIC_SHOWED_ALL_COUNTS = "VIPLOGINSMALLBARLOGIC_SHOWED_ALL_COUNTS"; //累计弹出次数
    /**
     * Per-day and total show limits. isVipLoginSmallBarOpen overwrites them on every successful
     * config parse, so the defaults 1 and 3 hold only until a config is read.
     */
    public static int showDayCounts = 1;
    public static int showAllCounts = 3;

    /**
     * Only isLoginExpired fills these, and only when a signed-out last account exists; otherwise
     * they keep whatever they last held, starting as empty strings.
     */
    private static String lastLoginNick = "";
    private static String lastLoginId = "";
    /**
     * Holds the last result of refreshVipState until clearPendingTip resets it.
     */
    private static boolean pendingTip;

    public static boolean shouldShowVipLoginBar() {

        // The switch check runs first because it also refreshes showDayCounts and showAllCounts,
        // which checkShowFrequency compares against.
        if(!isVipLoginSmallBarOpen()){
            TVCommonLog.d(TAG, "isVipLoginSmallBarOpen: false");
            return false;
        }


        if(!isLoginExpired()){
            TVCommonLog.d(TAG, "checkIsVipExpired: is not vip or login not expired.");
            return false;
        }

        if(!checkShowFrequency()){
            return false;
        };

        // If bar 3 or bar 1 in StatusPopBarManager is in state 1, this bar yields. That bar's
        // state is changed through setBarStateAndNeedAgain and false is returned, so no event is
        // posted.
        boolean goHomeGuideShowing = 1 == StatusPopBarManager.getInstance().getBarState(3);
        if(goHomeGuideShowing){
            TVCommonLog.d(TAG, "go_home_guid_bar:break");
            StatusPopBarManager.getInstance().setBarStateAndNeedAgain(3, 2, 2);
            return false;
        }
        boolean exitFullscreenGuideShowing = 1 == StatusPopBarManager.getInstance().getBarState(1);
        if(exitFullscreenGuideShowing){
            TVCommonLog.d(TAG, "exit_fullscreen_login_guid_bar: break");
            StatusPopBarManager.getInstance().setBarStateAndNeedAgain(1, 2, 2);
            return false;
        }

        // The event is posted only after every gate has passed, so each true return comes with
        // exactly one VipLoginBarShowEvent.
        InterfaceTools.getEventBus().post(new VipLoginBarShowEvent());
        TVCommonLog.d(TAG, "checkToShowVipLoginBar: needShow=true");

        return true;
    }

    /**
     * vipEndTime is multiplied by 1000 before the compare, so it is read as seconds against the
     * millisecond clock. Example: endTime 2000 becomes 2000000 ms, and a clock at or below that
     * gives true. A logged-in user, a missing last account, or an isVip other than the exact
     * string "true" all give false.
     */
    private static boolean isLoginExpired() {
        boolean isExpired = false;
        if ((!UserAccountInfoServer.getInstance().getLoginInfo().isLoggedIn()) && UserAccountInfoServer.getInstance().getLoginInfo().hasLastAccount()) {
            LastAccountInfo lastAccountInfo = UserAccountInfoServer.getInstance().getLoginInfo().getLastAccountInfo();
            // The caches are overwritten here even when the account turns out not to be VIP.
            lastLoginNick = lastAccountInfo.nick;
            lastLoginId = lastAccountInfo.userId;
            isExpired = TextUtils.equals(lastAccountInfo.isVip, "true");
            if (isExpired) {
                long endTime = lastAccountInfo.vipEndTime;
                long nowTime = System.currentTimeMillis();
                TVCommonLog.i(TAG, "getLastLoginEndTime end :" + endTime + " now: " + nowTime);
                isExpired = endTime * 1000 >= nowTime;
            }
        }
        return isExpired;
    }

    public static String getLastLoginNick() {
        return lastLoginNick;
    }

    /** The login type ("qq", "wx", "ph") of the last account, or "" without one. */
    public static String getLoginType() {
        return UserAccountInfoServer.getInstance().getLoginInfo().hasLastAccount()
                ? UserAccountInfoServer.getInstance().getLoginInfo().getLastAccountInfo().loginType : "";
    }

    /**
     * Checks again whether the bar is due (shouldShowVipLoginBar); when it is, the tip waits
     * until it is shown or cleared, and the login entry is told to show it.
     */
    public static void refreshVipState() {
        // shouldShowVipLoginBar already posts VipLoginBarShowEvent when it returns true, so a due
        // tip produces that event and this VipLoginSmallBarEvent as well.
        pendingTip = shouldShowVipLoginBar();
        if (pendingTip) {
            InterfaceTools.getEventBus().post(new VipLoginSmallBarEvent());
        }
    }

    public static void clearPendingTip() {
        pendingTip = false;
    }

    /** The tip showed: the day of the show is recorded. */
    public static void onVipTipShown() {
        // Only the day is stored here. The counters move only in updateShowRecord, so a show
        // counts toward the limits only if that is called too.
        recordShowTime();
    }

    /** Counts the show for the day's and the total limits. */
    public static void updateShowRecord() {
        increaseDayShowCount();
        increaseAllShowCount();
    }

    public static String getLastLoginId(){
        return lastLoginId;
    }

    /**
     * 上次弹出时间是当天, 当天已显示的次数低于配置次数
     * 上次弹出时间是之前, 累计显示的次数低于配置次数
     */
    private static boolean checkShowFrequency() {
        // popDay is the day written by recordShowTime. An empty value means the bar has never
        // shown, which allows it.
        String currentDay = DateUtils.getCurrentDay();
        String popDay = SharedPrefs.getString(VIPLOGINSMALLBARLOGIC_SHOWED_TIME);

        TVCommonLog.d(TAG, "checkFrequency: currentDay=" + currentDay
                + ",popDay=" + popDay);

        if(TextUtils.isEmpty(popDay)) {
            return true;
        } else {
            try {
                // A negative difference, where the stored day is after the current one, also falls
                // into the same-day branch.
                int days = DateUtils.getDaysBetween(popDay, currentDay);
                TVCommonLog.d(TAG, "checkFrequency: days=" + days);
                //同一天
                if (days < 1) {
                    int alreadyShowCountsOnDay = getDayShowCount();
                    TVCommonLog.i(TAG, "alreadyShowCountsOnDay = " + alreadyShowCountsOnDay);
                    if(alreadyShowCountsOnDay < showDayCounts){
                        return true;
                    }
                }
                //不是同一天
                if(days >= 1){
                    resetDayShowCount();
                    int alreadyShowAllCounts = getAllShowCount();
                    TVCommonLog.i(TAG, "alreadyShowAllCounts = " + alreadyShowAllCounts);
                    if(alreadyShowAllCounts < showAllCounts){
                        return true;
                    }
                }
            } catch (ParseException e) {
                TVCommonLog.e(TAG, "checkFrequency: e=" + e);
                return false;
            }
        }
        return false;
    }

    /**
     * 是否开启小弹窗（默认打开）
     * 每日默认弹出次数为1次
     * 弹出的累计的默认为3次
     *  {"open": 1,"show_day_counts": 1,"show_all_counts" : 3}
     */
    public static boolean isVipLoginSmallBarOpen(){
        // Without a config string the bar is on and the limits are left as they are.
        boolean open = true;
        String config = ConfigManager.getInstance().getConfig("is_open_vip_login_smallbar");
        TVCommonLog.d(TAG, config);
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                // Any open value other than 1 turns the bar off. Missing keys fall back to 1, 1
                // and 3.
                open = jsonObject.optInt("open", 1) == 1;
                showDayCounts = jsonObject.optInt("show_day_counts", 1);
                showAllCounts = jsonObject.optInt("show_all_counts", 3);
            } catch (JSONException e) {
                TVCommonLog.e(TAG, "parse JSONException:" + e.getMessage());
                //解析异常的话,默认弹出
                return true;
            }
        }
        TVCommonLog.i(TAG, "config: open=" + open + ", show_day_counts=" + showDayCounts +", show_all_counts=" + showAllCounts);
        return open;
    }

    /**
     * 记录弹出时间
     */
    public static void recordShowTime(){
        // Only the day is overwritten. The same string format is what getDaysBetween parses in
        // checkShowFrequency.
        SharedPrefs.putString(VIPLOGINSMALLBARLOGIC_SHOWED_TIME, DateUtils.getCurrentDay());
    }

    /**
     * 累计：增加一次弹出次数(无论是否同一天)
     */
    public static void increaseAllShowCount(){
        // The total is never reset in this class, so once it reaches showAllCounts the bar stays
        // off on later days unless the limit is raised.
        int all_counts = SharedPrefs.getInt(VIPLOGINSMALLBARLOGIC_SHOWED_ALL_COUNTS, 0) + 1;
        SharedPrefs.putInt(VIPLOGINSMALLBARLOGIC_SHOWED_ALL_COUNTS, all_counts);
    }

    /**
     * 累计显示次数
     */
    public static int getAllShowCount(){
        int all_counts = SharedPrefs.getInt(VIPLOGINSMALLBARLOGIC_SHOWED_ALL_COUNTS, 0);
        return all_counts;
    }


    /**
     * 增加一次弹出次数(仅限当天)
     */
    public static void increaseDayShowCount(){
        // Only resetDayShowCount clears this counter, and checkShowFrequency calls it on a new
        // day.
        int day_counts = SharedPrefs.getInt(VIPLOGINSMALLBARLOGIC_SHOWED_DAY_COUNTS, 0) + 1;
        SharedPrefs.putInt(VIPLOGINSMALLBARLOGIC_SHOWED_DAY_COUNTS, day_counts);
    }

    /**
     * 每天已显示次数
     */
    public static int getDayShowCount(){
        int day_counts = SharedPrefs.getInt(VIPLOGINSMALLBARLOGIC_SHOWED_DAY_COUNTS, 0);
        return day_counts;
    }

    /**
     * 重置当天已显示次数
     */
    public static void resetDayShowCount(){
        SharedPrefs.putInt(VIPLOGINSMALLBARLOGIC_SHOWED_DAY_COUNTS, 0);
    }
    /**
     * 用于标示是否已经有弹窗提示过登入过期
     */
    public static void setLoginExpiredDialogShown(boolean isShown) {
        // Stored under its own key, apart from the bar counters. isLoginExpiredDialogShown reads
        // it back with false as the default.
        SharedPrefs.putBoolean("show_loginexpired_dialog", isShown);
    }

    public static boolean isLoginExpiredDialogShown() {
        return SharedPrefs.getBoolean("show_loginexpired_dialog", false);
    }
}
