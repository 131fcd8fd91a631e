package com.tencent.qqlive.utils;

import android.app.Activity;

/**
 * The fragments' way to tell that a dialog shows over their page.
 */
public class DialogShowHelper {
    public static void onDialogShow(Activity activity, boolean fromPlayer) {
        DialogStateUtils.notifyShow(activity, fromPlayer);
    }

    public static void onDialogDismiss(Activity activity) {
        DialogStateUtils.notifyDismiss(activity);
    }
}
