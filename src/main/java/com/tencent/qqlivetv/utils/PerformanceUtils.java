/*
 * Answers questions about the device's state. isAnimationEnabled reads the system animator scale,
 * isMainThread compares loopers, and isLowMemory asks ActivityManager, each through the
 * application context where one is needed.
 */
package com.tencent.qqlivetv.utils;

public class PerformanceUtils {
    /** Animations run unless the system's animator duration scale turns them off. */
    public static boolean isAnimationEnabled() {
        android.content.Context context = com.lanvenex.video.logic.ApplicationConfig.getAppContext();
        // Without an application context, animations are treated as on.
        if (context == null) {
            return true;
        }
        // A missing setting reads as the default scale 1, which counts as enabled. Only an exact 0
        // disables animations.
        return android.provider.Settings.Global.getFloat(context.getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f;
    }
    public static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }
    /** True when the system reports memory as low. */
    public static boolean isLowMemory() {
        android.content.Context context = com.lanvenex.video.logic.ApplicationConfig.getAppContext();
        android.app.ActivityManager am = context == null ? null
                : (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // With no context or no activity service, memory is reported as not low.
        if (am == null) {
            return false;
        }
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.lowMemory;
    }
}
