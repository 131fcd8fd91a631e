/*
 * Reads and writes long and boolean player values in a single private preference file, which is
 * looked up again through the given context on each call.
 */
package com.tencent.qqlivetv.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's small flags and times, in their own preference file.
 */
public class PreferenceUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("player_preference", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply returns at once: the new value is readable right away, while the disk write
        // finishes in the background.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
