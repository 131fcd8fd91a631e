/*
 * Classifies the device by its total memory and processor count.
 */
package com.tencent.qqlivetv.capability.device;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's performance level: 0 high, 1 middle, 2 low, from its memory and processors.
 */
public class DeviceLevel {
    public static int getLevel(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long totalMb = 0;
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            // totalMem is in bytes, and integer division to whole MiB truncates, so 2047.9 MiB
            // counts as 2047 and misses the high level.
            totalMb = info.totalMem / (1024 * 1024);
        }
        int cores = Runtime.getRuntime().availableProcessors();
        // For example, 3 GiB with 8 cores gives 0, 3 GiB with 2 cores gives 1, and 900 MiB gives
        // 2. A null ActivityManager leaves 0 MiB and yields 2.
        if (totalMb >= 2048 && cores >= 4) {
            return 0;
        }
        return totalMb >= 1024 ? 1 : 2;
    }
}
