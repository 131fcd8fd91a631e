/*
 * Sends two login-panel events through StatUtil.reportCustomEvent, each with the same two
 * properties built by one private helper.
 */
package com.tencent.qqlivetv.model.report.child;

import com.tencent.qqlivetv.model.stat.StatUtil;

import java.util.Properties;

/** The child account panel's login reports, with the page and the home mode. */
public final class HistoryReporter {
    private HistoryReporter() {
    }

    private static void report(String event, String pageId, int mode) {
        Properties p = new Properties();
        // A null page id is sent as an empty string, since Properties rejects null values.
        p.put("page_id", pageId == null ? "" : pageId);
        p.put("mode", String.valueOf(mode));
        StatUtil.reportCustomEvent(event, p);
    }

    public static void reportLoginShow(String pageId, int mode) {
        report("child_login_show", pageId, mode);
    }

    public static void reportLoginClick(String pageId, int mode) {
        report("child_login_click", pageId, mode);
    }
}
