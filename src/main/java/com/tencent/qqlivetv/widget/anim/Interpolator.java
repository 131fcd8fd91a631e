package com.tencent.qqlivetv.widget.anim;

import android.animation.TimeInterpolator;

/** Interpolators of the app's animations. */
public class Interpolator {

    /** Cubic ease in and out: slow start, fast middle, slow end. */
    public static class EaseCubicInOutInterpolator implements TimeInterpolator, android.view.animation.Interpolator {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f) {
                return 4f * input * input * input;
            }
            float f = 2f * input - 2f;
            return 0.5f * f * f * f + 1f;
        }
    }
}
