package com.tencent.qqlivetv.detail.event;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.framemgr.FrameManager;

/**
 * Shows the detail page's dialogs over the top activity: a dialog fragment as a dialog, another
 * fragment over the activity's content, on the back stack so that back closes it.
 */
public class DialogLauncher {
    private DialogLauncher() {
    }

    /** False when there is no activity that can show it. */
    public static boolean show(Fragment fragment) {
        Activity activity = FrameManager.getInstance().getTopActivity();
        if (fragment == null || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            TVCommonLog.w("DialogLauncher", "show: no activity for " + fragment);
            return false;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        String tag = fragment.getClass().getSimpleName();
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(manager, tag);
        } else {
            manager.beginTransaction()
                    .add(android.R.id.content, fragment, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
        return true;
    }
}
