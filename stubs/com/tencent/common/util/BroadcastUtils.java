// Stand-in (stubs/): the maker's broadcast and start helper, one class for the several package names
// its callers had. Each call goes to the Context and a failure is logged instead of thrown.
// Receivers are registered exported on Android 13 and later, since the broadcasts come from other apps.
package com.tencent.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

public final class BroadcastUtils {
    private static final String TAG = "BroadcastUtils";

    private BroadcastUtils() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (context == null || receiver == null || filter == null) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            }
            return context.registerReceiver(receiver, filter);
        } catch (RuntimeException e) {
            Log.w(TAG, "registerReceiver failed: " + e);
            return null;
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (RuntimeException e) {
            Log.w(TAG, "unregisterReceiver failed: " + e);
        }
    }

    public static void sendBroadcast(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            context.sendBroadcast(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "sendBroadcast failed: " + e);
        }
    }

    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "startActivity failed: " + e);
            return false;
        }
    }

    /** Starts the activity only when one resolves the intent. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null
                || intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        return startActivity(context, intent);
    }

    public static boolean startService(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            return context.startService(intent) != null;
        } catch (RuntimeException e) {
            Log.w(TAG, "startService failed: " + e);
            return false;
        }
    }
}
