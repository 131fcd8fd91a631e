// Stand-in (stubs/): the player SDK's memory facts, from ActivityManager and the runtime.
package com.tencent.qqlive.tvkplayer.tools.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class SystemUtil {
    private SystemUtil() {
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager am = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    /** Available system memory in MB. */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info == null ? 0 : info.availMem / 1024 / 1024;
    }

    /** Total system memory in MB. */
    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info == null ? 0 : info.totalMem / 1024 / 1024;
    }

    /** Memory this process's heap uses, in bytes. */
    public static long getUsedMemory(Context context) {
        Runtime rt = Runtime.getRuntime();
        return rt.totalMemory() - rt.freeMemory();
    }
}
