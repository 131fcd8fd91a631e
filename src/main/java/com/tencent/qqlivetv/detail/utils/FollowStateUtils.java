package com.tencent.qqlivetv.detail.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/** Helpers of the detail pages' follow state, videos and fragments. */
public final class FollowStateUtils {

    private FollowStateUtils() {
    }

    /** Removes, in the transaction, the fragment that the manager holds under the tag, if any. */
    public static void removeByTag(FragmentManager fm, FragmentTransaction ft, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            ft.remove(fragment);
        }
    }
}
