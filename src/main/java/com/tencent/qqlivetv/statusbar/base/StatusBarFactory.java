package com.tencent.qqlivetv.statusbar.base;

import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.framemgr.ActionValueMap;

/**
 * Makes the status bar of a page (a CmsStatusBar, whose items the server sends) and tells it the
 * page's name and the page it reports as.
 */
public final class StatusBarFactory {
    public static final String KEY_PAGE_NAME = "page_name";
    public static final String KEY_REPORT_PAGE = "report_page";

    private StatusBarFactory() {
    }

    public static StatusBar create(TVActivity activity, StatusBarLayout layout, ActionValueMap params) {
        return new CmsStatusBar(activity, layout, params);
    }

    public static void setPageName(StatusBar statusBar, String pageName) {
        if (statusBar != null) {
            statusBar.putData(KEY_PAGE_NAME, pageName);
        }
    }

    public static void setReportPage(StatusBar statusBar, String reportPage) {
        if (statusBar != null) {
            statusBar.putData(KEY_REPORT_PAGE, reportPage);
        }
    }
}
