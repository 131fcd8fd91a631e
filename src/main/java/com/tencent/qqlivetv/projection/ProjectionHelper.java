package com.tencent.qqlivetv.projection;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlivetv.launcher.ActivityLauncher;

/** Opens what a phone casts to the TV (an intent with the projection action): its player or image browser. */
public final class ProjectionHelper {

    private ProjectionHelper() {
    }

    public static void openProjection(Activity activity, Intent intent) {
        if (activity != null && intent != null) {
            ActivityLauncher.startPlayerFromProjection(activity, intent);
        }
    }
}
