/*
 * Builds a Properties map for each home page event and sends it through
 * StatUtil.reportCustomEvent. props seeds every map with the channel and sub-channel, and each
 * method adds its own fields. fillActionReport works differently: it writes into the caller's
 * ActionValueMap instead of reporting.
 */
package com.tencent.qqlivetv.report;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.GroupInfo;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.Map;
import java.util.Properties;

/** The home channel page's reports: page, channel, line and item shows, clicks and back-to-top. */
public final class HomeReporter {
    private HomeReporter() {
    }

    /**
     * Nulls become empty strings because Properties, a Hashtable, throws on null values.
     */
    private static Properties props(String channelId, String subChannel) {
        Properties p = new Properties();
        p.put("channel_id", channelId == null ? "" : channelId);
        p.put("sub_channel", subChannel == null ? "" : subChannel);
        return p;
    }

    public static void reportPageShow(String channelId) {
        StatUtil.reportCustomEvent("home_page_show", props(channelId, ""));
    }

    public static void reportChannelShow(String channelId, String subChannel, Map<String, String> ext, Object channelReportInfo) {
        Properties p = props(channelId, subChannel);
        if (ext != null) {
            // Ext entries come after the channel fields, so a channel_id or sub_channel key in ext
            // overrides them; a null key or value in ext would throw.
            p.putAll(ext);
        }
        // String.valueOf turns a null info into the text null instead of failing.
        p.put("channel_report", String.valueOf(channelReportInfo));
        StatUtil.reportCustomEvent("home_channel_show", p);
    }

    public static void reportChannelUpdate(String channelId, Map<String, String> ext) {
        Properties p = props(channelId, "");
        if (ext != null) {
            p.putAll(ext);
        }
        StatUtil.reportCustomEvent("home_channel_update", p);
    }

    public static void reportLineShow(String channelId, String subChannel, GroupInfo groupInfo, String lineInfo) {
        Properties p = props(channelId, subChannel);
        // Only the group's title is sent, and it is empty when the group is null.
        p.put("group_title", groupInfo == null ? "" : groupInfo.title);
        p.put("line_info", lineInfo == null ? "" : lineInfo);
        StatUtil.reportCustomEvent("home_line_show", p);
    }

    public static void reportItemClick(String channelId, String subChannel, ItemInfo item, Object section, int actionId,
                                       boolean maskShown, boolean maskCancelable) {
        Properties p = props(channelId, subChannel);
        // A null item passes null report info on to DateUtils.addReportInfo.
        DateUtils.addReportInfo(p, item == null ? null : item.reportInfo);
        p.put("action_id", String.valueOf(actionId));
        p.put("mask_shown", String.valueOf(maskShown));
        p.put("mask_cancelable", String.valueOf(maskCancelable));
        StatUtil.reportCustomEvent("home_item_click", p);
    }

    /** Adds the item's report data and its group's autoplay flag to the action's arguments. */
    public static void fillActionReport(ActionValueMap map, int actionId, ItemInfo item, boolean isAutoPlay) {
        if (map == null) {
            return;
        }
        if (item != null && item.reportInfo != null && item.reportInfo.reportData != null) {
            for (Map.Entry<String, String> e : item.reportInfo.reportData.entrySet()) {
                // Existing keys win: report data never overwrites an argument already in the map,
                // and null keys or values are skipped.
                if (e.getKey() != null && e.getValue() != null && !map.containsKey(e.getKey())) {
                    map.put(e.getKey(), e.getValue());
                }
            }
        }
        // Written every time, so it replaces any is_auto_play value, including one copied from the
        // report data.
        map.put("is_auto_play", isAutoPlay);
    }

    public static void reportBackToTop(String channelId, String type) {
        Properties p = props(channelId, "");
        p.put("type", type);
        StatUtil.reportCustomEvent("home_back_to_top", p);
    }
}
