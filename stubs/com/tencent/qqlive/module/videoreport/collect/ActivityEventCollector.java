// Stand-in (stubs/): the page-event reporting SDK's activity event collector; it reports nothing.
package com.tencent.qqlive.module.videoreport.collect;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MotionEvent;

public class ActivityEventCollector {
    private static final ActivityEventCollector INSTANCE = new ActivityEventCollector();

    public static ActivityEventCollector getInstance() {
        return INSTANCE;
    }

    public void onDispatchTouchEvent(Activity activity, MotionEvent event, boolean handled, boolean before) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
