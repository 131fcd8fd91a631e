package com.tencent.qqlivetv.model.multiangle;

/** The camera angle last chosen in a multi-angle (match) video; -1 when none. */
public class MultiAngleManager {
    private static int lastAngleIndex = -1;

    public static synchronized int getLastAngleIndex() {
        return lastAngleIndex;
    }

    public static synchronized void resetLastAngle() {
        lastAngleIndex = -1;
    }

    /** A new account may see other angles, so the remembered one is dropped. */
    public static void onAccountRefresh() {
        resetLastAngle();
    }
}
