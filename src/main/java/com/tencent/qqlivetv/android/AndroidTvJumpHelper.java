package com.tencent.qqlivetv.android;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.MmkvUtils;

/**
 * Counts the launches that come from the Android TV system: its search and its home row pulls.
 */
public class AndroidTvJumpHelper {
    public static void onSearchJump() {
        count("android_tv_search_jumps");
    }

    public static void onAndroidTvPull() {
        count("android_tv_pulls");
    }

    private static void count(String key) {
        int count = MmkvUtils.getInt(key, 0) + 1;
        MmkvUtils.setInt(key, count);
        TVCommonLog.i("AndroidTvJumpHelper", key + " " + count);
    }
}
