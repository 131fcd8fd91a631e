// Stand-in (stubs/): the user-tracking SDK. Nothing is sent; events are only logged.
package com.tencent.tracker;

import android.util.Log;

import java.util.Arrays;

public class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String event, boolean encrypt, String[] params) {
        Log.d("TrackerManager", "trackEvent " + event + " " + Arrays.toString(params));
    }
}
