package com.tencent.qqlivetv.arch.yjview;

/**
 * Lottie view of a given size.
 */
public class LottieSpecifySizeView {
    /** Told of the animation's start, end, cancel and repeat; all do nothing by default. */
    public static class AnimatorListenerAdapter extends android.animation.AnimatorListenerAdapter {
    }
}
