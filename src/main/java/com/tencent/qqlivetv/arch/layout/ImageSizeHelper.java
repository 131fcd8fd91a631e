package com.tencent.qqlivetv.arch.layout;

/**
 * Sizes of the horizontal picture cards by layout; the same table as the size package's.
 */
public final class ImageSizeHelper {
    private ImageSizeHelper() {
    }

    public static int[] getSize(int layout) {
        return com.tencent.qqlivetv.arch.size.ImageSizeHelper.getSize(layout);
    }
}
