/*
 * Builds a Properties map for each event and sends it through StatUtil as a custom event. The mask
 * show carries the area, whether the mask can be dismissed, and the report info passed to
 * DateUtils.addReportInfo; the rank guide show carries the channel, the ab id and the show count.
 */
package com.tencent.qqlivetv.report;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.Properties;

/** The home activity's own reports: the guide mask and the rank guide. */
public final class HomeReportHelper {
    private HomeReportHelper() {
    }

    public static void reportMaskShow(String area, ReportInfo reportInfo, boolean canDismiss) {
        Properties p = new Properties();
        // A null area is sent as an empty string, since Properties throws on null values.
        p.put("area", area == null ? "" : area);
        p.put("can_dismiss", String.valueOf(canDismiss));
        DateUtils.addReportInfo(p, reportInfo);
        StatUtil.reportCustomEvent("home_mask_show", p);
    }

    public static void reportRankGuideShow(String channelId, String abId, int showTimes) {
        Properties p = new Properties();
        p.put("channel_id", channelId == null ? "" : channelId);
        p.put("ab_id", abId == null ? "" : abId);
        p.put("show_times", String.valueOf(showTimes));
        StatUtil.reportCustomEvent("home_rank_guide_show", p);
    }
}
