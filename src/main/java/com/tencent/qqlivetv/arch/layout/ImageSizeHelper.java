package com.tencent.qqlivetv.arch.layout;

/**
 * Sizes of the images by layout.
 */
public final class ImageSizeHelper {
}
