package com.tencent.qqlivetv.search.utils;

import android.view.Window;
import android.view.WindowManager;

import com.tencent.qqlivetv.arch.TVActivity;

/** What a page does when its player goes full screen or back to the small window. */
public final class PlayerWindowUtils {
    private PlayerWindowUtils() {
    }

    /** Full screen playing keeps the screen on. */
    public static void onFullScreen(TVActivity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void onSmallWindow(TVActivity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
