package com.tencent.qqlivetv.arch.size;

/**
 * Sizes of the circle images by level.
 */
public final class CircleImageSizeUtils {
}
