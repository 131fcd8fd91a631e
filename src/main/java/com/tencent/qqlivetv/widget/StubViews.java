package com.tencent.qqlivetv.widget;

import android.view.View;

import com.lanvenex.video.logic.ApplicationConfig;

/**
 * The one stub view of the app: a plain view that stands in where a view is needed before any
 * real one exists (e.g. to warm up the view pools).
 */
public final class StubViews {
    private static View sStubView;

    private StubViews() {
    }

    public static synchronized View getStubView() {
        if (sStubView == null) {
            sStubView = new View(ApplicationConfig.getAppContext());
        }
        return sStubView;
    }
}
