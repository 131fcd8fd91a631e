/*
 * Passes view and page reports on to VideoReportUtils. It has static methods only and cannot be
 * instantiated.
 */
package com.tencent.qqlivetv.datong;

import android.view.View;

import com.tencent.qqlivetv.report.VideoReportUtils;

import java.util.Map;

/** Element and page reports of views. */
public final class DtReportHelper {
    private DtReportHelper() {
    }

    public static void reportViewShow(View view) {
        // Reports an exposure event, named "imp", for the view.
        VideoReportUtils.reportEvent(view, "imp");
    }

    public static void setPageParams(Object page, Map<String, ?> params) {
        VideoReportUtils.reportParams(page, params);
    }
}
