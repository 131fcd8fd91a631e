package com.tencent.qqlivetv.arch.size;

/**
 * Sizes of the images by level.
 */
public final class ImageSizeHelper {
}
