package com.tencent.qqlivetv.arch.yjview;

/**
 * Lottie view of a given size.
 */
public class LottieSpecifySizeView {
}
