/*
 * Builds stat events for player milestones and anomalies and sends each through StatUtil's stream
 * report; some are also sent as custom events. Each method fills a Properties bag, initialises a
 * UniformStatData with page and event names, attaches the properties and reports it. Only the
 * start report is moved onto the I/O pool.
 */
package com.tencent.qqlivetv.media;

import android.os.Build;

import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatConstants;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;

import java.util.Properties;

public class PlayerStatReporter {

    /**
     * Runs on the caller's thread. The element names the player activity page and the play-control
     * module.
     */
    public static void reportDeviceDurationException(String cid, String vid, long playerDuration, long vinfoDuration) {
        Properties properties = new NullableProperties();
        properties.put("sdk_int", Build.VERSION.SDK_INT);
        properties.put("player_duration", playerDuration);
        properties.put("vinfo_duration", vinfoDuration);
        // dvalue is the absolute gap, so player 120000 against vinfo 118500, or the reverse, gives
        // 1500.
        properties.put("dvalue", Math.abs(playerDuration - vinfoDuration));
        properties.put("cid", cid);
        properties.put("vid", vid);
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        uniformStatData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName,
                UniformStatConstants.Module.MODULE_PLAY_CONTROL.name(),
                "", "", "", "", "device_duration_exception");
        StatUtil.setUniformStatData(uniformStatData, properties, null, null, null);
        StatUtil.reportUAStream(uniformStatData);
    }

    /**
     * 播放起播上报
     *
     * @param preview 是否是预览
     */
    public static void schedulePlayerStart(boolean preview, String cid, String vid) {
        // The lambda captures the arguments and reorders them for reportPlayerStart, which takes
        // preview last.
        ThreadPoolUtils.execIo(() -> reportPlayerStart(cid, vid, preview));
    }

    private static void reportPlayerStart(String cid, String vid, boolean preview) {
        Properties properties = new NullableProperties();
        properties.put("cid", cid);
        properties.put("vid", vid);
        // Route, video type and person status are read from the native helper at report time on
        // the I/O thread, not when the report is scheduled.
        properties.put("player_path", AndroidNDKSyncHelper.getUserRoutesImpl());
        properties.put("video_type", AndroidNDKSyncHelper.getVideoTypeImpl());
        properties.put("person_status", AndroidNDKSyncHelper.getPersonStatusImpl());
        // preview is sent as 1 or 0 rather than as a boolean.
        if (preview) {
            properties.put("preview", 1);
        } else {
            properties.put("preview", 0);
        }

        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        uniformStatData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName, null, null,
                "event_player_start", null, null, "player_start");
        StatUtil.setUniformStatData(uniformStatData, properties, PathRecorder.getInstance().getPath(), "show", null);
        StatUtil.reportUAStream(uniformStatData);
        // Unlike the other reports here, this one passes the recorded page path and the "show"
        // action to the stat data.
        StatUtil.reportCustomEvent("player_start", properties);
    }

    public static void reportAutoDef1080p(String postdef, boolean isLivePlayControl, String cid, String vid) {
        // Only a postdef of fhd, in any case, is reported; other values do nothing. The live flag
        // only picks the page name.
        if ("fhd".equalsIgnoreCase(postdef)) {
            UniformStatData uniformStatData = StatUtil.getInitedStatData();
            if (isLivePlayControl) {
                uniformStatData.setElementData(UniformStatConstants.Page.PAGE_LIVE_PLAYER_ACTIVITY.pageName, "", "", "", "", "", "player_autodef_1080P");
            } else {
                uniformStatData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName, "", "", "", "", "", "player_autodef_1080P");
            }
            Properties properties = new NullableProperties();
            properties.put("cid", cid);
            properties.put("vid", vid);
            StatUtil.setUniformStatData(uniformStatData, properties, null, null, null);
            StatUtil.reportUAStream(uniformStatData);
            StatUtil.reportCustomEvent("player_autodef_1080P", properties);
        }
    }

    public static boolean reportSet4kFailed(boolean user, String postdef, boolean isLivePlayControl) {
        // Reports when a user request ends with a postdef other than uhd, ignoring case; a null
        // postdef counts as not uhd. The return value tells whether a report was sent.
        if (user && !"uhd".equalsIgnoreCase(postdef)) {
            UniformStatData uniformStatData = StatUtil.getInitedStatData();
            if (isLivePlayControl) {
                uniformStatData.setElementData(UniformStatConstants.Page.PAGE_LIVE_PLAYER_ACTIVITY.pageName, "", "", "", "", "", "player_4K_set_failed");
            } else {
                uniformStatData.setElementData(UniformStatConstants.Page.PAGE_PLAYER_ACTIVITY.pageName, "", "", "", "", "", "player_4K_set_failed");
            }
            Properties properties = new NullableProperties();
            properties.put("postdef", postdef);
            StatUtil.setUniformStatData(uniformStatData, properties, null, null, null);
            StatUtil.reportUAStream(uniformStatData);
            StatUtil.reportCustomEvent("player_4K_set_failed", properties);
            return true;
        }

        return false;
    }
}
