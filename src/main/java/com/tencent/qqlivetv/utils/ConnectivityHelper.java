package com.tencent.qqlivetv.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user that the network is down.
 */
public class ConnectivityHelper {
    private static final ConnectivityHelper sInstance = new ConnectivityHelper();

    public static ConnectivityHelper getInstance() {
        return sInstance;
    }

    public void showNetworkError(Activity activity) {
        showNoNetworkDialog(activity);
    }

    /** Shows the no-network dialog; returns whether it was shown (the activity is still alive). */
    public boolean showNoNetworkDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage("网络未连接，请检查网络设置")
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
