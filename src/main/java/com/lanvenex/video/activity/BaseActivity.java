package com.lanvenex.video.activity;

import com.lanvenex.video.util.NetworkUtils;
import com.tencent.qqlivetv.activity.TvBaseActivity;

/** Base of the app's simple screens: each names its page and its report extras. */
public abstract class BaseActivity extends TvBaseActivity {

    @Override
    protected abstract String getPathName();

    @Override
    protected abstract String getExtras();

    /** Whether the device has a connected network. */
    protected boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(this);
    }
}
