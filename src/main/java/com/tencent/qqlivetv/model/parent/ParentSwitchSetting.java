package com.tencent.qqlivetv.model.parent;

import com.tencent.qqlivetv.model.prefs.SharedPrefs;

/** Whether the parent check guards the child settings; kept in the settings. */
public class ParentSwitchSetting {
    private static final String KEY = "parent_switch_on";

    public static boolean isOn() {
        return SharedPrefs.getBoolean(KEY, false);
    }

    public static void setOn(boolean on) {
        SharedPrefs.putBoolean(KEY, on);
    }
}
