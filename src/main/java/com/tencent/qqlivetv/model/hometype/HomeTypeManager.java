/*
 * Stores the home mode as an int under one settings key and reads it fresh on each call, with 0 as
 * the default. getHomeType, getCurrentType and getMultiMode all return that same stored value.
 */
package com.tencent.qqlivetv.model.hometype;

import com.tencent.qqlivetv.model.prefs.SharedPrefs;

/** The home mode: 0 standard, 1 child, 2 elder; kept in the settings. */
public class HomeTypeManager {
    private static final String KEY_MODE = "home_mode";
    private static final HomeTypeManager INSTANCE = new HomeTypeManager();

    /**
     * Protected so that the subclass of the same name in the home package can extend it.
     */
    protected HomeTypeManager() {
    }

    public static HomeTypeManager getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return SharedPrefs.getInt(KEY_MODE, 0);
    }

    public void setMode(int mode) {
        SharedPrefs.putInt(KEY_MODE, mode);
    }

    public int getHomeType() {
        return getMode();
    }

    public int getCurrentType() {
        return getMode();
    }

    public int getMultiMode() {
        return getMode();
    }
}
