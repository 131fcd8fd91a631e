/*
 * Static helpers over one private SharedPreferences file, fetched again from the app context on
 * every call. Each write is a one-key edit saved with apply, which does not wait for the disk.
 * Reads go straight to the file, except getInt and getLong, which look in the full map from getAll
 * so that a number stored at either width can be read back. Update times sit under a fixed prefix
 * joined to the id.
 */
package com.tencent.qqlivetv.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvenex.video.QQLiveApplication;

/** The app's key-value settings, kept in one SharedPreferences file. */
public class SharedPrefs {
    public static final String NAME = "qqlivetv_prefs";
    private static final String UPDATE_TIME_PREFIX = "update_time_";

    private static SharedPreferences prefs() {
        return QQLiveApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** A stored number of either width (putInt or putLong); def when none is stored. */
    public static int getInt(String key, int def) {
        Object value = prefs().getAll().get(key);
        // intValue narrows a long that putLong stored, keeping its low 32 bits: 5000000000 comes
        // back as 705032704. A value that is not a number, such as a string, gives def.
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        Object value = prefs().getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key gives an empty string here, not null.
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Writes pending changes to disk now. */
    public static void flush() {
        // commit runs on the calling thread, and its boolean result is dropped.
        prefs().edit().commit();
    }

    /** The update time last seen for a creator's content (pgcId). */
    public static String getUpdateTime(String id) {
        // Java string joining turns a null id into the key update_time_null, so a null id is
        // stored and read like any other id.
        return getString(UPDATE_TIME_PREFIX + id, "");
    }

    public static void saveUpdateTime(String id, String time) {
        putString(UPDATE_TIME_PREFIX + id, time);
    }
}
