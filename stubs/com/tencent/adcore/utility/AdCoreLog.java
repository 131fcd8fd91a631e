// Stand-in (stubs/): the ad SDK's log; hands on to android.util.Log.
package com.tencent.adcore.utility;

import android.util.Log;

public final class AdCoreLog {
    private static final String TAG = "AdCore";

    private AdCoreLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
