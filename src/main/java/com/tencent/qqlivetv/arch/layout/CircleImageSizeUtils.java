package com.tencent.qqlivetv.arch.layout;

/**
 * Sizes of the circle images by style.
 */
public final class CircleImageSizeUtils {
}
