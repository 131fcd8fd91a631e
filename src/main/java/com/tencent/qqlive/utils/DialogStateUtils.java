/*
 * Records which activities have a dialog showing over them, in a set that every method reaches
 * under the class lock.
 */
package com.tencent.qqlive.utils;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Which pages have one of the app's dialogs showing over them.
 */
public class DialogStateUtils {
    /**
     * Weak keys let an activity that never reported a dismiss still be garbage collected and drop
     * out of the set.
     */
    private static final Set<Activity> sShowing = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized void notifyShow(Activity activity, boolean fromPlayer) {
        if (activity != null) {
            sShowing.add(activity);
        }
    }

    public static synchronized void notifyDismiss(Activity activity) {
        sShowing.remove(activity);
    }

    public static synchronized boolean isDialogShowing(Activity activity) {
        return sShowing.contains(activity);
    }
}
