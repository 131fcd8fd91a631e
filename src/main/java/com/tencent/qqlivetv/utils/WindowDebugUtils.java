/*
 * Writes a window's layout attributes to the log, only when debug logging is on.
 */
package com.tencent.qqlivetv.utils;

import android.view.Window;
import android.view.WindowManager;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Logs a window's layout, when debug logging is on.
 */
public class WindowDebugUtils {
    public static void dump(Window window) {
        // Returns quietly for a null window, so callers need not check first.
        if (window == null || !TVCommonLog.isDebug()) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        TVCommonLog.d("WindowDebugUtils", "window " + params);
    }
}
