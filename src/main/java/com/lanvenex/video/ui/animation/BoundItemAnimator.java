package com.lanvenex.video.ui.animation;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shakes a view toward the edge that the focus cannot pass, telling the user there is nothing
 * further that way.
 */
public final class BoundItemAnimator {
    private static final long DURATION = 300;
    private static final float DISTANCE = 12f;

    /** The edge the focus ran into. */
    public enum Boundary {
        LEFT, UP, RIGHT, DOWN
    }

    private BoundItemAnimator() {
    }

    public static void animate(View view, Boundary boundary) {
        if (view == null || boundary == null) {
            return;
        }
        boolean horizontal = boundary == Boundary.LEFT || boundary == Boundary.RIGHT;
        float d = (boundary == Boundary.LEFT || boundary == Boundary.UP) ? -DISTANCE : DISTANCE;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, horizontal ? View.TRANSLATION_X : View.TRANSLATION_Y,
                0f, d, 0f, d / 2, 0f);
        animator.setDuration(DURATION);
        AnimatorManager.addAnimator(animator);
        animator.start();
    }
}
