package com.tencent.qqlivetv.arch.yjview;

/**
 * Mask data built from a focused view and a float layer.
 */
public class MaskInfo extends ScreenMaskData {
}
