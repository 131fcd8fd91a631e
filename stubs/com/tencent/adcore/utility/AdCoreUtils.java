// Stand-in (stubs/): the ad SDK's sizing helper: a size designed for a 1080-line screen, scaled to
// the given height.
package com.tencent.adcore.utility;

public final class AdCoreUtils {
    private AdCoreUtils() {
    }

    public static int getValueRelativeTo1080P(int height, int value) {
        return Math.round(value * height / 1080f);
    }
}
