/*
 * Decides whether the login prompt bar may show while a video plays, through a chain of checks
 * that can each stop it. The checks are the config switch, a logged-out user, watch progress of
 * the current video between 5 and 90, at least three days since the last recorded pop, and no
 * competing bar pending. Only after all of them pass does it post a LoginSmallBarEvent. The
 * last-pop day is read from SharedPrefs here but written only by markSmallBarPoppedToday, which
 * the display side has to call.
 */
package com.tencent.qqlivetv.statusbar.bar;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.arch.viewmodels.event.LoginSmallBarEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.engine.PlayerEngine;

import java.text.ParseException;

/**
 * Des:控制登录小bar何时出现
 */
public class LoginSmallBarLogic {


    public static boolean shouldShowLoginSmallBar() {
        if (!CommonCfgUtils.isOpenLoginSmallBar()) {
            return false;
        }

        //用户状态
        if (!isUserNotLoggedIn()) {
            return false;
        }

        //播放进度
        if (!isPlayingRecordInRange()) {
            return false;
        }

        //检查当前是否可以展示小橙条,判断频控
        if (!checkLoginBarFrequency()) {
            return false;
        }

        //判断是否有更高优先级的小贴士，优先展现高优先级的小贴士
        if (1 == StatusPopBarManager.getInstance().getBarState(2)) {
            return false;
        }

        //去首页小bar待展示时，不展示登录小bar
        if(1 == StatusPopBarManager.getInstance().getBarState(3)) {
            // When bar 3 is waiting, this bar backs off and asks StatusPopBarManager to update bar
            // 3 through setBarStateAndNeedAgain(3, 2, 1) before returning.
            TVCommonLog.d("LoginSmallBarLogic", "go_home_guide_bar: break");
            StatusPopBarManager.getInstance().setBarStateAndNeedAgain(3,
                2,
                1);
            return false;
        }

        InterfaceTools.getEventBus().post(new LoginSmallBarEvent());
        TVCommonLog.d("LoginSmallBarLogic", "ShowLoginSmallBarEvent: needShow=true");
        return true;
    }

    //用户状态（是否登陆）
    private static boolean isUserNotLoggedIn() {
        return !UserAccountInfoServer.getInstance().getAccountInfo().isLoggedIn();
    }

    //正在播放的视频的播放进度
    private static boolean isPlayingRecordInRange() {
        // Any missing piece (no media manager, video info, collection or history record) makes the
        // check fail.
        MediaPlayerManager mediaManager = PlayerEngine.getInstance().getMediaManager();
        if (mediaManager != null) {
            VideoInfo2 videoInfo = mediaManager.getVideoInfo();
            if (videoInfo != null && videoInfo.getVideoCollection() != null) {
                // A collection without a current video looks up its record with an empty vid.
                VideoInfo record = HistoryManager.getVideoRecord(videoInfo.getVideoCollection().collectionId, (videoInfo.getVideoCollection().getCurrentVideo() != null ? videoInfo.getVideoCollection().getCurrentVideo().vid : ""));
                if (record != null) {
                    int rate = RecordCommonUtils.getWatchProgress(record.vid, record.videoId, record.status == 3);
                    // The range is inclusive: a rate of 5 or 90 passes, while 4 or 91 fails.
                    if (rate >= 5 && rate <= 90) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //判断小橙条显示频率
    private static boolean checkLoginBarFrequency() {
        String currentDay = DateUtils.getCurrentDay();
        String popDay = SharedPrefs.getString("LOGINSMALLBARLOGIC_SHOWED_DAY");
        if (TextUtils.isEmpty(popDay)) {
            return true;
        } else {
            try {
                int days = DateUtils.getDaysBetween(popDay, currentDay);
                // For example, if the bar popped on day D, D+2 gives 2 and blocks, while D+3 gives
                // 3 and allows; an unparsable stored day blocks the bar.
                return days >= 3; //距离上次展示至少3天
            } catch (ParseException e) {
                TVCommonLog.e("LoginSmallBarLogic", "checkFrequency: e=" + e);
                return false;
            }
        }
    }

    //记录登录小bar弹起时间
    public static void markSmallBarPoppedToday() {
        String day = DateUtils.getCurrentDay();
        TVCommonLog.i("LoginSmallBarLogic", "setSmallOrangePoppedToday: day=" + day);
        // Stores today's day string, which checkLoginBarFrequency later compares with the current
        // day.
        SharedPrefs.putString("LOGINSMALLBARLOGIC_SHOWED_DAY", day);
    }
}
