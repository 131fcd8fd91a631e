package com.tencent.qqlivetv.widget.anim;

import android.view.View;

/**
 * Scales an item up while it has the focus and back when it loses it; bringToFront also draws
 * the focused item over its neighbours.
 */
public class FocusScaleAnimation {
    private static final long DURATION_IN = 300;
    private static final long DURATION_OUT = 200;

    private final boolean bringToFront;
    private float scale = 1.05f;

    public FocusScaleAnimation(boolean bringToFront) {
        this.bringToFront = bringToFront;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void onItemFocused(View view, boolean hasFocus) {
        if (view == null) {
            return;
        }
        if (hasFocus && bringToFront) {
            view.bringToFront();
        }
        float target = hasFocus ? scale : 1f;
        view.animate().cancel();
        view.animate().scaleX(target).scaleY(target).setDuration(hasFocus ? DURATION_IN : DURATION_OUT).start();
    }
}
