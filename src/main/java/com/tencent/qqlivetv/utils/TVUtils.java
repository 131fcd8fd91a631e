package com.tencent.qqlivetv.utils;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.ThreadPoolUtils;

/**
 * Small app-wide settings and actions of the TV screens.
 */
public class TVUtils {
    private static volatile boolean sInterruptAutoRate;

    /** The splash ad leads to a jump; ads are the maker's service, so it never does here. */
    public static boolean isJumpAd() {
        return false;
    }

    /** Readies the ad settings; ads are the maker's service, which this build does not have. */
    public static void configAd(Context context) {
        TVCommonLog.i("TVUtils", "configAd: no ad service in this build");
    }

    /** Stops the automatic definition change while set, as an outside launch asks. */
    public static void setInterruptAutoRate(boolean interrupt) {
        sInterruptAutoRate = interrupt;
    }

    /** Sends a key press (down and up) to the focused window, off the main thread. */
    public static void sendKeyEvent(int keyCode) {
        ThreadPoolUtils.execTask(() -> {
            try {
                new Instrumentation().sendKeyDownUpSync(keyCode);
            } catch (RuntimeException e) {
                TVCommonLog.e("TVUtils", "sendKeyEvent failed: " + e);
            }
        });
    }

    public static int getColorPatternIndex() {
        return MmkvUtils.getInt("color_pattern_index", 0);
    }

    public static void setColorPatternIndex(int index) {
        MmkvUtils.setInt("color_pattern_index", index);
    }

    /** Gives the page's root the app's background. */
    public static void setBackground(Activity activity, View root) {
        if (root != null) {
            root.setBackgroundColor(0xFF101014);
        }
    }
}
