// Stand-in (stubs/): the page-event reporting SDK's activity tracker; it reports nothing.
package com.tencent.qqlive.module.videoreport.track;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MotionEvent;

public class ActivityEventTracker {
    private static final ActivityEventTracker INSTANCE = new ActivityEventTracker();

    public static ActivityEventTracker getInstance() {
        return INSTANCE;
    }

    public void onDispatchTouchEvent(Activity activity, MotionEvent event, boolean handled, boolean before) {
    }

    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
