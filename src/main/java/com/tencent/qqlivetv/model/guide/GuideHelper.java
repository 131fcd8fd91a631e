package com.tencent.qqlivetv.model.guide;

import android.app.Activity;

import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;

import java.lang.ref.WeakReference;

/** The home screen's first-run guide: shown once per install, on the attached home activity. */
public class GuideHelper {
    private static final String KEY_SHOWN = "home_guide_shown";
    private static WeakReference<Activity> home = new WeakReference<>(null);

    public static void attach(Activity activity) {
        home = new WeakReference<>(activity);
    }

    /** Shows the guide the first time only; later calls do nothing. */
    public static void showGuide() {
        Activity activity = home.get();
        if (activity == null || activity.isFinishing() || SharedPrefs.getBoolean(KEY_SHOWN, false)) {
            return;
        }
        SharedPrefs.putBoolean(KEY_SHOWN, true);
        InterfaceTools.getEventBus().postSticky(new HomeGuideEvent(true));
    }
}
