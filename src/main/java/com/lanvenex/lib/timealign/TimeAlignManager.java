package com.lanvenex.lib.timealign;

import android.content.Context;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * The app's clock, aligned with the server's. The time server is the maker's and is not part of
 * this build, so no alignment happens and the clock is the device's, in ms.
 */
public class TimeAlignManager {
    private static final String TAG = "TimeAlignManager";
    private static final TimeAlignManager sInstance = new TimeAlignManager();

    public static TimeAlignManager getInstance() {
        return sInstance;
    }

    public long getCurrentTimeSync() {
        return System.currentTimeMillis();
    }

    public void startAlignTime(Context context, String type, String wanIp) {
        TVCommonLog.i(TAG, "startAlignTime " + type + ": no time server in this build");
    }

    public void destroy(Context context) {
    }
}
