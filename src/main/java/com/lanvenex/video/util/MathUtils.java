/*
 * Compares with a fixed absolute tolerance of 1e-6, not a relative one.
 */
package com.lanvenex.video.util;

/**
 * Number helpers.
 */
public class MathUtils {
    public static boolean isFloatEquals(float a, float b) {
        return Math.abs(a - b) < 1e-6f;
    }
}
