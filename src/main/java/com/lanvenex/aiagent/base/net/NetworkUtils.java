/*
 * Reports the active network through ConnectivityManager. Every public method goes through
 * active(), which returns null for a null context or a missing service, so callers get -1 or false
 * instead of an exception.
 */
package com.lanvenex.aiagent.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The active network's type and state. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** A ConnectivityManager.TYPE_* value, or -1 without a network. */
    public static int getActiveNetworkType(Context context) {
        NetworkInfo info = active(context);
        return info == null ? -1 : info.getType();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        // A network that exists but is still connecting, or has disconnected, counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        // Gives the same answer as isNetworkAvailable; it makes no separate connected check.
        return isNetworkAvailable(context);
    }

    private static NetworkInfo active(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
