// Stand-in (stubs/): the page-event reporting SDK's hook for activities: clicks, touches and
// configuration changes would be reported; the stand-in reports nothing.
package com.tencent.qqlive.module.videoreport.tracker;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

public class BindUpBuriedPoint {
    private static final BindUpBuriedPoint INSTANCE = new BindUpBuriedPoint();

    public static BindUpBuriedPoint getInstance() {
        return INSTANCE;
    }

    public void doReport(View view) {
    }

    public void reportTouchEvent(Activity activity, MotionEvent event, boolean handled, boolean before) {
    }

    public void reportConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
