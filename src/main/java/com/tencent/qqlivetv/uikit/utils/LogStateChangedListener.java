package com.tencent.qqlivetv.uikit.utils;

import android.util.Log;

/**
 * Logs each state change of the view model it is added to.
 */
public class LogStateChangedListener {
    private static final String TAG = "StateChanged";

    public void onStateChanged(Object source, int oldState, int newState) {
        Log.d(TAG, source + ": " + oldState + " -> " + newState);
    }
}
