/*
 * Keeps two static strings for logging network details of playback. lastPlayerInfo is a one-line
 * summary of the last playback's WAN IP, download host, charge state, state and ids. ipInfo
 * describes IP location details and is saved under wanIpInfoKey. recordVideoInfo builds the
 * summary and starts time alignment when the playback IP is not yet in ipInfo; fetchIpDetailInfo
 * rebuilds and saves ipInfo from a ServerTimeInfo, and printWanIpInfo logs both.
 */
package com.tencent.qqlivetv.model.record;

import android.content.Context;
import android.text.TextUtils;

import com.lanvenex.lib.timealign.ServerTimeInfo;
import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.DeviceHelper;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

import java.util.HashMap;

public class WanIpInfoManager {

    private static String lastPlayerInfo = ""; // 上次播放视频播放信息
    /**
     * Loaded lazily from the value saved under wanIpInfoKey when still empty, and replaced by
     * fetchIpDetailInfo.
     */
    private static String ipInfo = "";
    private static String wanIpInfoKey = "wan_ip_info";

    public static void recordVideoInfo(Context context, TVKNetVideoInfo netVideoInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo) {
        // Nothing is recorded without a WAN IP, and lastPlayerInfo keeps the previous playback's
        // summary.
        if (netVideoInfo == null || TextUtils.isEmpty(netVideoInfo.getWanIP())) {
            return;
        }

        TVCommonLog.i("WanIpInfoManager", "videoCallbackInfo ip: " + netVideoInfo.getWanIP());
        StringBuffer sb = new StringBuffer();
        sb.append("ip:");
        sb.append(netVideoInfo.getWanIP());

        HashMap<Integer, String> hashMap = netVideoInfo.getVideoDownloadHostMap();
        // Only the host stored under key 0 is appended.
        if (hashMap != null && hashMap.size() > 0 && hashMap.containsKey(0)) {
            sb.append(",cnd:");
            sb.append(hashMap.get(0));
        }

        if (TextUtils.isEmpty(ipInfo)) {
            ipInfo = DeviceHelper.getStringForKey(wanIpInfoKey, "");
        }

        sb.append(",chargeState:");
        sb.append(netVideoInfo.getPayCh());
        sb.append(",state:");
        sb.append(netVideoInfo.getSt());

        if (tvkPlayerVideoInfo != null) {
            String vid = tvkPlayerVideoInfo.getVid();
            String cid = tvkPlayerVideoInfo.getCid();
            // Both ids are appended once either is non-empty, so the other shows whatever value it
            // holds.
            if (!TextUtils.isEmpty(cid) || !TextUtils.isEmpty(vid)) {
                sb.append(",cid:");
                sb.append(cid);
                sb.append(",vid:");
                sb.append(vid);
            }
        }

        lastPlayerInfo = sb.toString();
        // Plain substring test: time alignment with this IP starts only when the cached detail
        // text does not already contain it, so a known IP is not requested again.
        if (!ipInfo.contains(netVideoInfo.getWanIP())) {
            TimeAlignManager.getInstance().startAlignTime(context, "1", netVideoInfo.getWanIP());
            TVCommonLog.i("WanIpInfoManager", "videoCallbackInfo info: " + lastPlayerInfo);
        } else {
            TVCommonLog.i("WanIpInfoManager", "videoCallbackInfo info: " + lastPlayerInfo + ",ipInfo: " + ipInfo);
        }
    }

    /**
     * ipInfo is loaded from storage first if needed, so saved details are printed even before any
     * playback in this process.
     */
    public static void printWanIpInfo() {
        if (TextUtils.isEmpty(ipInfo)) {
            ipInfo = DeviceHelper.getStringForKey(wanIpInfoKey, "");
        }
        if (!TextUtils.isEmpty(lastPlayerInfo)) {
            TVCommonLog.i("WanIpInfoManager", "printWanIpInfo, lastPlayerVideoInfo: " + lastPlayerInfo + ",ipInfo:" + ipInfo);
        } else {
            TVCommonLog.i("WanIpInfoManager", "printWanIpInfo, ipInfo:" + ipInfo);
        }
    }

    public static void fetchIpDetailInfo(ServerTimeInfo info) {
        // Both the primary and the secondary entry are required; if either is missing, ipInfo
        // stays unchanged and nothing is logged.
        if (info == null || info.primaryIpInfo == null || info.secondaryIpInfo == null) {
            return;
        }

        // With an empty primary IP, ipInfo is neither rebuilt nor saved, but its current value is
        // still logged below.
        if (!TextUtils.isEmpty(info.primaryIpInfo.ip)) {
            // IPs that match case-insensitively give one bracketed entry, ip then a hyphen, then
            // country, province, city, district and isp joined with no separators. Otherwise the
            // primary and secondary entries are joined by a comma.
            if (info.primaryIpInfo.ip.equalsIgnoreCase(info.secondaryIpInfo.ip)) {
                ipInfo = "[" + info.primaryIpInfo.ip + "-" + info.primaryIpInfo.country + info.primaryIpInfo.province
                        + info.primaryIpInfo.city + info.primaryIpInfo.district + info.primaryIpInfo.isp + "]";
            } else {
                ipInfo = "[" + info.primaryIpInfo.ip + "-" + info.primaryIpInfo.country + info.primaryIpInfo.province
                        + info.primaryIpInfo.city + info.primaryIpInfo.district + info.primaryIpInfo.isp + "]," + "["
                        + info.secondaryIpInfo.ip + "-" + info.secondaryIpInfo.country + info.secondaryIpInfo.province
                        + info.secondaryIpInfo.city + info.secondaryIpInfo.district + info.secondaryIpInfo.isp + "]";
            }

            TvBaseHelper.setStringForKey(wanIpInfoKey, ipInfo);
        }
        TVCommonLog.i("WanIpInfoManager", "fetchIpDetailInfo, wanIpInfo: " + ipInfo);
    }
}
