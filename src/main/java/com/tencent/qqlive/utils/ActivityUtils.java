package com.tencent.qqlive.utils;

import android.app.Activity;
import android.view.View;

/**
 * Page helpers.
 */
public class ActivityUtils {
    public static void finish(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Lets the page's content take keys and touches, or not, while a dialog over it decides. */
    public static void setActivityEnabled(Activity activity, boolean enabled) {
        if (activity != null && activity.getWindow() != null) {
            View content = activity.getWindow().getDecorView();
            content.setEnabled(enabled);
            content.setFocusable(enabled);
        }
    }

    /** Marks the page as covered by a parent check while flagged. */
    public static void setActivityFlag(Activity activity, boolean flagged) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setTag(flagged);
        }
    }
}
