package com.lanvenex.video.util;

/**
 * Whether clipping views to rounded paths misdraws on this device, as the server's
 * "clip_api_error" setting says ("1").
 */
public class ClipUtils {
    private static final String KEY = "clip_api_error";

    public static void updateSetting(String value) {
        MmkvUtils.setBoolean(KEY, "1".equals(value));
    }

    public static boolean isClipPathError() {
        return MmkvUtils.getBool(KEY, false);
    }
}
