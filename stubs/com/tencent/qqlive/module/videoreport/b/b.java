// Stand-in (stubs/): the page-event reporting SDK's click hook (its callers name it b.a().a(...));
// it reports nothing.
package com.tencent.qqlive.module.videoreport.b;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(View view) {
    }

    /** Touch hook around an activity's dispatchTouchEvent (before: consumed false, then the result). */
    public void a(Activity activity, MotionEvent event, boolean consumed, boolean beforeDispatch) {
    }

    /** Configuration change hook of an activity. */
    public void a(Activity activity, Configuration newConfig) {
    }
}
