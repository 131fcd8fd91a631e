package com.lanvenex.video.h5;

import android.app.Activity;
import android.content.Intent;

import com.lanvenex.utils.log.TVCommonLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The web (H5) pages: the pay and login pages are the maker's web services, which this build does
 * not have, so a page is not opened (the request is logged) and there is no charge in progress.
 * The pages' results still reach the callbacks waiting for them.
 */
public class H5Helper {
    private static final String TAG = "H5Helper";
    private static final List<OnH5backCallback> sCallbacks = new ArrayList<>();

    public interface OnH5backCallback {
        /** Handles a web page's result; true when the callback is done and can be dropped. */
        boolean onH5Back(int requestCode, int resultCode, Intent data);
    }

    /** What the current pay page charges for, and from where it was opened. */
    public static class ChargeInfo {
        public String source;
    }

    public static synchronized void addOnH5backCallback(OnH5backCallback callback) {
        sCallbacks.add(callback);
    }

    public static void notifyOnH5backCallbacks(int requestCode, int resultCode, Intent data) {
        List<OnH5backCallback> callbacks;
        synchronized (H5Helper.class) {
            callbacks = new ArrayList<>(sCallbacks);
        }
        for (OnH5backCallback callback : callbacks) {
            if (callback.onH5Back(requestCode, resultCode, data)) {
                synchronized (H5Helper.class) {
                    sCallbacks.remove(callback);
                }
            }
        }
    }

    /** The charge of the pay page in progress; none in this build. */
    public static ChargeInfo getChargeInfo() {
        return null;
    }

    public static void startH5Page(Activity activity, String url, boolean forResult, boolean clearStack) {
        TVCommonLog.i(TAG, "startH5Page: no web page in this build: " + url);
    }
}
