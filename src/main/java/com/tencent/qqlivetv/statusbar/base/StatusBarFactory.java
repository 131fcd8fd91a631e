package com.tencent.qqlivetv.statusbar.base;

import android.view.ViewGroup;

import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.widget.ViewGroupWrapper;

/**
 * Makes the status bar of a page (a CmsStatusBar, whose items the server sends) and tells it the
 * page's name and the page it reports as. The view models of the item types are registered with
 * the first bar.
 */
public final class StatusBarFactory {
    public static final String KEY_PAGE_NAME = "page_name";
    public static final String KEY_REPORT_PAGE = "report_page";

    private StatusBarFactory() {
    }

    public static StatusBar create(TVActivity activity, StatusBarLayout layout, ActionValueMap params) {
        StatusBarItemTypes.registerViewModels();
        // The pool builds the items' views under the app's root view group.
        if (ViewGroupWrapper.rootGroup == null && layout.getRootView() instanceof ViewGroup) {
            ViewGroupWrapper.rootGroup = (ViewGroup) layout.getRootView();
        }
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
