package com.tencent.qqlivetv.arch.size;

/**
 * Sizes, in design pixels, of the circle image cards by level: 0 the 260 square card, 1 the 186
 * square card, 2 the 260 wide card with room for its title (260 by 280). Other levels take the
 * 260 square.
 */
public final class CircleImageSizeUtils {
    private static final int[][] SIZES = {{260, 260}, {186, 186}, {260, 280}};

    private CircleImageSizeUtils() {
    }

    /**
     * @return width at index 0 and height at index 1, in a new array.
     */
    public static int[] getSize(int level) {
        int[] size = level >= 0 && level < SIZES.length ? SIZES[level] : SIZES[0];
        return new int[]{size[0], size[1]};
    }
}
