package com.tencent.qqlivetv.model.sports;

import android.app.Activity;

import com.tencent.qqlivetv.model.multiangle.MultiAngleManager;

/** A changed account drops the sports state bound to the old one (the chosen match angle). */
public class SportsAccountHelper {

    public static void onAccountChanged(Activity activity) {
        MultiAngleManager.onAccountRefresh();
    }
}
