/*
 * Decides whether the home-page tips bar may pop up, and records how often it has been shown,
 * using a remote config switch, the states of other pop bars and counters kept in SharedPrefs.
 * checkToShowTipsBar first calls isGoHomeSmallBarOpen, which also reloads the static per-day and
 * total limits. It then calls checkFrequency, which compares the stored last-shown day with today
 * against those limits. When every check passes it posts a GoHomeTipsBarEvent, but the checks
 * never store a show, so whoever displays the bar must call markShowedToday, recordShowDayCount
 * and recordShowAllCount.
 */
package com.tencent.qqlivetv.statusbar.bar;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlivetv.arch.viewmodels.event.GoHomeTipsBarEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.utils.DateUtils;

import java.text.ParseException;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class GoHomeTipsBarLogic {
    //首页弹起小bar的频控
    public static int showDayCounts = 1;//每天展示的次数
    public static int showAllCounts = 5;//总共展示的次数

    //检查首页小bar展示次数
    public static boolean checkToShowTipsBar(){
        // Must run before checkFrequency, because it refreshes showDayCounts and showAllCounts
        // from config.
        if (!isGoHomeSmallBarOpen()) {
            TVCommonLog.d("GoHomeTipsBarLogic", "isLoginSmallBarOpen: false");
            return false;
        }
        //检查当前是否可以展示小橙条
        if (!checkFrequency()) {
            return false;
        } else {
            // Yields to other bars: if StatusPopBarManager reports state 1 for bar 2, 1 or 4, this
            // bar stays hidden even though its frequency allows it.
            if(1 == StatusPopBarManager.getInstance().getBarState(2)){
                TVCommonLog.d("GoHomeTipsBarLogic", "SVIP_EXPIRED_LOGIN_GUIDE_BAR: needShow=true");
                return false;
            }

            if(1 == StatusPopBarManager.getInstance().getBarState(1)){
                TVCommonLog.d("GoHomeTipsBarLogic", "EXIT_FULLSCREEN_LOGIN_GUIDE_BAR: needShow=true");
                return false;
            }

            if(1 == StatusPopBarManager.getInstance().getBarState(4)){
                TVCommonLog.d("GoHomeTipsBarLogic", "SVIP_HISTORY_ACCOUNT_TIPS_BAR: needShow=true");
                return false;
            }

            // Only reached when every check passes; nothing is written to SharedPrefs here.
            InterfaceTools.getEventBus().post(new GoHomeTipsBarEvent());
            TVCommonLog.d("GoHomeTipsBarLogic", "checkToShowTipsBar: needShow=true");
            return true;
        }
    }

    //检查首页弹出bar频控
    private static boolean checkFrequency() {
        String currentDay = DateUtils.getCurrentDay();
        // Empty when the bar has never been marked as shown, which always allows showing.
        String popDay = SharedPrefs.getString("GOHOMESMALLBARLOGIC_SHOWED_TIME");
        TVCommonLog.d("GoHomeTipsBarLogic", "checkFrequency: currentDay=" + currentDay + ",popDay=" + popDay);
        if (TextUtils.isEmpty(popDay)) {
            return true;
        } else {
            try {
                // Whole days from the last shown day to today; a ParseException from either date
                // string blocks the bar.
                int days = DateUtils.getDaysBetween(popDay, currentDay);
                TVCommonLog.d("GoHomeTipsBarLogic", "checkFrequency: days=" + days);
                // On the same day, or when the stored day is later than today, only the daily
                // count is checked. For example, with showDayCounts 1 and one show recorded today,
                // 1 < 1 fails and the method falls through to false.
                if(days< 1){
                    int alreadyShowCountsOnDay = getShowDayCount();
                    TVCommonLog.i("GoHomeTipsBarLogic","alreadyShowCountsOnDay = " + alreadyShowCountsOnDay);
                    if(alreadyShowCountsOnDay < showDayCounts){
                        return true;
                    }
                }
                // On a later day the daily counter is reset as a side effect of checking, and only
                // the total count is compared. For example, last shown yesterday with 3 total
                // shows and showAllCounts 5 gives true.
                if(days >= 1){
                    //重置今日展示次数
                    resetShowDayCount();
                    //获取累计展示总次数
                    int alreadyShowAllCounts = getShowAllCount();
                    TVCommonLog.i("GoHomeTipsBarLogic","alreadyShowAllCounts = " + alreadyShowAllCounts);

                    if(alreadyShowAllCounts < showAllCounts){
                        return true;
                    }
                }
                return false;
            } catch (ParseException e) {
                TVCommonLog.e("GoHomeTipsBarLogic", "checkFrequency: e=" + e);
                return false;
            }
        }
    }

    //获取开关，读取频控配置
    public static boolean isGoHomeSmallBarOpen() {
        String config = ConfigManager.getInstance().getConfig("is_open_gohome_smallbar");
        TVCommonLog.d("GoHomeTipsBarLogic", config);
        // A missing or empty config counts as open and keeps the current limits.
        boolean need = true;
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject object = new JSONObject(config);
                // Absent keys fall back to open=1, one show a day and five shows in total.
                need = object.optInt("open", 1) == 1;
                showDayCounts = object.optInt("show_day_counts", 1); //每天展示次数
                showAllCounts = object.optInt("show_all_counts", 5);//总共展示次数
            } catch (JSONException e) {
                TVCommonLog.e("GoHomeTipsBarLogic", "parse JSONException:" + e.getMessage());
                // Only the JSONObject constructor can throw here, so malformed JSON is treated as
                // open and leaves the limits unchanged.
                return true;
            }
        }
        TVCommonLog.i("GoHomeTipsBarLogic","config: open=" + need +", show_day_counts=" + showDayCounts + ", show_all_counts=" + showAllCounts);
        return need;
    }

    //记录首页小bar弹起时间
    public static void markShowedToday() {
        String day = DateUtils.getCurrentDay();
        // Overwrites the stored day that checkFrequency measures from.
        SharedPrefs.putString("GOHOMESMALLBARLOGIC_SHOWED_TIME", day);
    }

    //获取展示累计展示总数，保存到prefence中
    public static void recordShowAllCount() {
        // Starts from 0 when nothing is stored, so the first call stores 1.
        int count = getShowAllCount();
        SharedPrefs.putInt("GOHOMESMALLBARLOGIC_SHOWED_ALL_COUNTS", ++count);
    }

    public static int getShowAllCount() {
        return SharedPrefs.getInt("GOHOMESMALLBARLOGIC_SHOWED_ALL_COUNTS", 0);
    }

    //获取展示当天展示总数，保存到prefence中
    public static void recordShowDayCount() {
        int count = getShowDayCount();
        SharedPrefs.putInt("GOHOMESMALLBARLOGIC_SHOWED_DAY_COUNTS", ++count);
    }

    public static int getShowDayCount() {
        return SharedPrefs.getInt("GOHOMESMALLBARLOGIC_SHOWED_DAY_COUNTS", 0);
    }

    /**
     * Called by checkFrequency once a new day is detected.
     */
    public static void resetShowDayCount() {
        SharedPrefs.putInt("GOHOMESMALLBARLOGIC_SHOWED_DAY_COUNTS", 0);
    }

    public static void reportShowStat() {
        Properties prop = new NullableProperties();
        prop.put("tips_scene", "homepage_btn");

        UniformStatData statData = StatUtil.getInitedStatData();
        // The element page is fixed to DETAILPAGE rather than taken from the current page.
        statData.setElementData("DETAILPAGE", "statusBar","","","","","feature_guide_tips_show");

        StatUtil.setUniformStatData(statData, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(statData);
    }

    public static void reportCloseStat(String closeScene) {
        Properties prop = new NullableProperties();
        prop.put("tips_scene", "homepage_btn");
        // Concatenating with an empty string turns a null closeScene into the text "null" instead
        // of a null value.
        prop.put("close_scene", "" + closeScene);

        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("DETAILPAGE", "statusBar","","","","","feature_guide_tips_close");

        // Unlike reportShowStat, the event type argument is left empty.
        StatUtil.setUniformStatData(statData, prop, PathRecorder.getInstance().getPath(), "", "");
        StatUtil.reportUAStream(statData);
    }
}
