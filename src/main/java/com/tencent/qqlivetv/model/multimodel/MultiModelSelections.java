/*
 * Holds no mode of its own: the current home mode is read from and written to HomeTypeManager, and
 * this singleton adds the switch flow and its stat reports. A switch reads the old mode, lets the
 * callback veto it, stores the new mode, reports it with result 1, and only then tells the
 * callback, so the callback already sees the new mode. Every report goes out through StatUtil as a
 * custom event with string values.
 */
package com.tencent.qqlivetv.model.multimodel;

import android.app.Activity;

import com.tencent.qqlivetv.model.hometype.HomeTypeManager;
import com.tencent.qqlivetv.model.stat.StatUtil;

import java.util.Properties;

/** The home mode picker's state (0 standard, 1 child, 2 elder) and its reports. */
public class MultiModelSelections {
    private static final MultiModelSelections INSTANCE = new MultiModelSelections();

    /** Told when a confirmed switch has changed the mode. */
    public interface ChangeModeCallback {
        void onChangeMode(int mode);

        /** True blocks the switch from oldMode to newMode; none is blocked by default. */
        default boolean interceptModeSwitch(int oldMode, int newMode) {
            return false;
        }
    }

    public static MultiModelSelections getInstance() {
        return INSTANCE;
    }

    public int getCurrentMode() {
        return HomeTypeManager.getInstance().getMode();
    }

    public void setCurrentMode(int mode) {
        HomeTypeManager.getInstance().setMode(mode);
    }

    /** Leaving child mode for the standard home. */
    public static void showSwitchToHomeDialog(Activity activity, ChangeModeCallback callback) {
        switchTo(0, callback);
    }

    /** Leaving child mode for the elder home. */
    public static void showSwitchToElderDialog(Activity activity, ChangeModeCallback callback) {
        switchTo(2, callback);
    }

    private static void switchTo(int mode, ChangeModeCallback callback) {
        int oldMode = getInstance().getCurrentMode();
        // The veto comes before any change, so a blocked switch stores nothing, reports nothing
        // and never calls onChangeMode; a null callback blocks nothing.
        if (callback != null && callback.interceptModeSwitch(oldMode, mode)) {
            return;
        }
        getInstance().setCurrentMode(mode);
        getInstance().reportModeSwitch(oldMode, mode, 1);
        if (callback != null) {
            callback.onChangeMode(mode);
        }
    }

    public void onStatusBarHiding() {
        // Reports the current mode as both from and to, with result 3; no mode changes.
        reportModeSwitch(getCurrentMode(), getCurrentMode(), 3);
    }

    public void reportModeSwitch(int fromMode, int toMode, int result) {
        Properties properties = new Properties();
        properties.put("from_mode", String.valueOf(fromMode));
        properties.put("to_mode", String.valueOf(toMode));
        properties.put("result", String.valueOf(result));
        StatUtil.reportCustomEvent("multi_mode_switch", properties);
    }

    /**
     * area and page must not be null, because Properties is a Hashtable and rejects null values
     * with a NullPointerException.
     */
    public void reportModeClick(int fromMode, int toMode, String area, String page) {
        Properties properties = new Properties();
        properties.put("from_mode", String.valueOf(fromMode));
        properties.put("to_mode", String.valueOf(toMode));
        properties.put("area", area);
        properties.put("page", page);
        StatUtil.reportCustomEvent("multi_mode_click", properties);
    }
}
