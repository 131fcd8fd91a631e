package com.tencent.qqlive.utils.tvdevid;

import com.lanvenex.video.util.MmkvUtils;

/**
 * How often the device ids are checked with the server: the intervals the server sets.
 */
public class DevIdCheckManager {
    private static final DevIdCheckManager sInstance = new DevIdCheckManager();

    public static DevIdCheckManager getInstance() {
        return sInstance;
    }

    public void setMinCheckInterval(long interval) {
        MmkvUtils.setLong("devid_min_check_interval", interval);
    }

    public void setAppStartMinCheckInterval(long interval) {
        MmkvUtils.setLong("devid_app_start_min_check_interval", interval);
    }
}
