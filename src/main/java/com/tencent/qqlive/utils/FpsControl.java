package com.tencent.qqlive.utils;

import com.lanvenex.video.util.MmkvUtils;

/**
 * The frame-rate limits the server sets for the app's animations: on or off, the highest and
 * lowest rate and the hours (begin, end) they apply in.
 */
public class FpsControl {
    public static void setOpen(boolean open) {
        MmkvUtils.setBoolean("fps_control_open", open);
    }

    public static void setFpsParams(float maxFps, float minFps, float beginTime, float endTime) {
        MmkvUtils.setString("fps_control_max", String.valueOf(maxFps));
        MmkvUtils.setString("fps_control_min", String.valueOf(minFps));
        MmkvUtils.setString("fps_control_begin", String.valueOf(beginTime));
        MmkvUtils.setString("fps_control_end", String.valueOf(endTime));
    }

    public static float getMaxFps() {
        return get("fps_control_max", 60);
    }

    public static float getMinFps() {
        return get("fps_control_min", 0);
    }

    public static float getBeginTime() {
        return get("fps_control_begin", 0);
    }

    public static float getEndTime() {
        return get("fps_control_end", 0);
    }

    private static float get(String key, float defValue) {
        try {
            return Float.parseFloat(MmkvUtils.getString(key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
