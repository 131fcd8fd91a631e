package com.lanvenex.video.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qqlivetv.activity.TvBaseActivity;

/** Base of the app's simple screens: each names its page and its report extras. */
public abstract class BaseActivity extends TvBaseActivity {

    @Override
    protected abstract String getPathName();

    @Override
    protected abstract String getExtras();

    /** Whether the device has a connected network. */
    protected boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
