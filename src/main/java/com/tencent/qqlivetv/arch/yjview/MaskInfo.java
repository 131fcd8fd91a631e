/*
 * Builds mask data step by step: a Builder writes the focused view and the float layer's info into
 * one MaskInfo it creates up front.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.view.View;

import com.tencent.qqlivetv.arch.home.floatlayer.FloatInfo;

/**
 * Mask data built from the focused view and a float layer.
 */
public class MaskInfo extends ScreenMaskData {

    public static class Builder {
        /**
         * build returns this same instance each time, so setter calls made after build still
         * change the object already returned.
         */
        private final MaskInfo info = new MaskInfo();

        public Builder setFocusView(View view) {
            info.focusView = view;
            return this;
        }

        public Builder setFloatInfo(FloatInfo floatInfo) {
            info.floatInfo = floatInfo;
            return this;
        }

        public MaskInfo build() {
            return info;
        }
    }
}
