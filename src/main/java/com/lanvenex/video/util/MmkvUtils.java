/*
 * Typed get and set calls all go to one default MMKV store, opened lazily on first use; each
 * getter returns the given default when the key is absent. MMKV has to be initialised before the
 * first call here.
 */
package com.lanvenex.video.util;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value settings, kept in MMKV's default store; getMultiMmkv opens a named store
 * shared between the processes.
 */
public class MmkvUtils {
    private static MMKV sDefault;

    /**
     * Synchronized so that two threads racing on first use share one instance; later calls only
     * pay for the lock.
     */
    private static synchronized MMKV mmkv() {
        if (sDefault == null) {
            sDefault = MMKV.defaultMMKV();
        }
        return sDefault;
    }

    public static MMKV getMultiMmkv(String id) {
        // Not cached here; MULTI_PROCESS_MODE lets several processes of the app read and write the
        // same named store.
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }

    public static String getString(String key, String defValue) {
        return mmkv().decodeString(key, defValue);
    }

    public static void setString(String key, String value) {
        mmkv().encode(key, value);
    }

    public static boolean getBool(String key, boolean defValue) {
        return mmkv().decodeBool(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        mmkv().encode(key, value);
    }

    public static int getInt(String key, int defValue) {
        return mmkv().decodeInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        mmkv().encode(key, value);
    }

    public static long getLong(String key, long defValue) {
        return mmkv().decodeLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        mmkv().encode(key, value);
    }

    public static void remove(String key) {
        mmkv().removeValueForKey(key);
    }
}
