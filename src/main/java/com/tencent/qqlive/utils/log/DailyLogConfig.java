package com.tencent.qqlive.utils.log;

import com.lanvenex.video.util.MmkvUtils;

/**
 * Whether the daily log upload takes the system log too (1) or not (0).
 */
public class DailyLogConfig {
    public static void setUploadLogcat(int upload) {
        MmkvUtils.setInt("daily_log_upload_logcat", upload);
    }
}
