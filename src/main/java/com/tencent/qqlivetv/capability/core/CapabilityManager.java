package com.tencent.qqlivetv.capability.core;

import com.lanvenex.video.helper.CapabilityHelper;

/**
 * Keeps the device capability monitor in step with the pages: each page change restarts its
 * measuring period.
 */
public class CapabilityManager {
    public static void refresh() {
        CapabilityHelper.pause();
        CapabilityHelper.resume();
    }
}
