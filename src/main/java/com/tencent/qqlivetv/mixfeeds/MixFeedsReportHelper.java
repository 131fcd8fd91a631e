package com.tencent.qqlivetv.mixfeeds;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.model.stat.StatUtil;

import java.util.Map;
import java.util.Properties;

/**
 * The click reports of the mix-feeds player's buttons: the list's report info (already copied for
 * the click), the button's own report info, the item's report key and its vid.
 */
final class MixFeedsReportHelper {
    private MixFeedsReportHelper() {
    }

    static void reportButtonClick(String eid, ReportInfo reportInfo, String reportKey,
                                  ReportInfo buttonReportInfo, String vid) {
        Properties properties = new Properties();
        putAll(properties, reportInfo);
        putAll(properties, buttonReportInfo);
        putValue(properties, "eid", eid);
        putValue(properties, "report_key", reportKey);
        putValue(properties, "vid", vid);
        StatUtil.reportCustomEvent("mix_feeds_button_click", properties);
    }

    private static void putAll(Properties properties, ReportInfo info) {
        if (info == null || info.reportData == null) {
            return;
        }
        for (Map.Entry<String, String> entry : info.reportData.entrySet()) {
            putValue(properties, entry.getKey(), entry.getValue());
        }
    }

    private static void putValue(Properties properties, String key, String value) {
        if (key != null && value != null) {
            properties.put(key, value);
        }
    }
}
