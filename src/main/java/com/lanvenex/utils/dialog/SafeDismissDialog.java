/*
 * Keeps dismiss and search requests from throwing out to the caller. A search request that throws
 * is logged and reported as not started. Dismiss runs only while the dialog is showing. When the
 * dialog's base context is an Activity, dismiss also runs only while that Activity is neither
 * finishing nor destroyed.
 */
package com.lanvenex.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.view.SearchEvent;

import com.lanvenex.utils.log.TVCommonLog;

public class SafeDismissDialog extends com.tencent.qqlive.module.videoreport.inject.a.a_2 {

    private static final String TAG = "SafeDismissDialog";

    public SafeDismissDialog(Context context) {
        super(context);
    }

    public SafeDismissDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SafeDismissDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Any Throwable from the parent call is logged with its message and turned into false, meaning
     * no search was started.
     */
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        try {
            return super.onSearchRequested(searchEvent);
        } catch (Throwable throwable) {
            TVCommonLog.e(TAG, throwable.getMessage());
            return false;
        }
    }

    @Override
    public boolean onSearchRequested() {
        try {
            return super.onSearchRequested();
        } catch (Throwable throwable) {
            TVCommonLog.e(TAG, throwable.getMessage());
            return false;
        }
    }

    @Override
    public void dismiss() {
        // A dialog that isn't showing is left alone, so repeated dismiss calls do nothing.
        if (isShowing()) {
            // Unwraps one level of the dialog's context to reach the Context it was built on; only
            // an Activity there gets the liveness check.
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                boolean activityAvailable;
                // Activity.isDestroyed exists only from API 17, so older releases check finishing
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    activityAvailable = !activity.isDestroyed() && !activity.isFinishing();
                } else {
                    activityAvailable = !activity.isFinishing();
                }

                if (activityAvailable) {
                    try {
                        // Even with a live Activity the parent dismiss is wrapped, and any
                        // Throwable is logged instead of thrown.
                        super.dismiss();
                    } catch (Throwable throwable) {
                        TVCommonLog.e(TAG, "dismiss ex:" + throwable.toString());
                    }
                } else {
                    TVCommonLog.e(TAG, "dismiss failed due to an invalid activity " + activity);
                }
            } else {
                super.dismiss();
            }
        }
    }
}
