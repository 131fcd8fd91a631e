package com.tencent.qqlivetv.arch.size;

/**
 * Sizes, in design pixels, of the horizontal picture cards by level: 0 is 408 by 230, 1 is 556 by
 * 312, 2 is 340 by 140, 3 is 260 by 230. Other levels take the first.
 */
public final class ImageSizeHelper {
    private static final int[][] SIZES = {{408, 230}, {556, 312}, {340, 140}, {260, 230}};

    private ImageSizeHelper() {
    }

    /**
     * @return width at index 0 and height at index 1, in a new array.
     */
    public static int[] getSize(int level) {
        int[] size = level >= 0 && level < SIZES.length ? SIZES[level] : SIZES[0];
        return new int[]{size[0], size[1]};
    }
}
