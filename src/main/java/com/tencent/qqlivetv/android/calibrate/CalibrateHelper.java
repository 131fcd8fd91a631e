package com.tencent.qqlivetv.android.calibrate;

/**
 * Ends a calibration, back to the normal picture.
 */
public class CalibrateHelper {
    public static void reset() {
        CalibrateSupport.setCalibrating(false);
    }
}
