package com.tencent.qqlivetv.android.calibrate;

import com.lanvenex.video.logic.config.ConfigManager;

/**
 * Picture calibration: whether the device offers it (the server's "calibrate_param_config"
 * names it) and whether a calibration is going on.
 */
public class CalibrateSupport {
    private static volatile boolean sCalibrating;

    public static boolean isSupported() {
        return !ConfigManager.getInstance().getConfig("calibrate_param_config", "").isEmpty();
    }

    public static boolean isCalibrating() {
        return sCalibrating;
    }

    static void setCalibrating(boolean calibrating) {
        sCalibrating = calibrating;
    }
}
