package com.tencent.qqlivetv.tracking;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.framemgr.ActionValueMap;

import java.util.Map;

/**
 * Puts an item's report data into the arguments of the page it opens, so that page reports
 * where it was opened from.
 */
public class ActionReportUtils {
    public static void appendReportInfo(ActionValueMap values, int actionId, ReportInfo reportInfo, boolean report) {
        if (values == null || !report || reportInfo == null || reportInfo.reportData == null) {
            return;
        }
        for (Map.Entry<String, String> entry : reportInfo.reportData.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !values.containsKey(entry.getKey())) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        values.put("from_action_id", actionId);
    }
}
