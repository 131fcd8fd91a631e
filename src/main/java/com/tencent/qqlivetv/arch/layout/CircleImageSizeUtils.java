package com.tencent.qqlivetv.arch.layout;

/**
 * Sizes of the circle image cards; the same table as the size package's.
 */
public final class CircleImageSizeUtils {
    private CircleImageSizeUtils() {
    }

    public static int[] getSize(int level) {
        return com.tencent.qqlivetv.arch.size.CircleImageSizeUtils.getSize(level);
    }
}
