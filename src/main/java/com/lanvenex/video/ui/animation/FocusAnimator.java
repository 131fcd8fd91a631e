package com.lanvenex.video.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.lanvenex.video.hive.base.Element;

/**
 * The focus animations of the TV views: a focused view grows to the given scale, a view that
 * loses focus goes back to its size; and an element fades in or out.
 */
public final class FocusAnimator {
    private FocusAnimator() {
    }

    /** Scales the view to scale when focused, back to 1 when not, over duration ms. */
    public static void animateFocus(View view, boolean focused, float scale, int duration) {
        if (view == null) {
            return;
        }
        float target = focused ? scale : 1f;
        view.animate().cancel();
        view.animate().scaleX(target).scaleY(target).setDuration(Math.max(0, duration)).start();
    }

    public static void animate(View view, boolean focused, float scale, int duration) {
        animateFocus(view, focused, scale, duration);
    }

    public static void scale(View view, boolean focused, float scale, int duration) {
        animateFocus(view, focused, scale, duration);
    }

    public static void scaleOnFocus(View view, boolean focused, float scale, int duration) {
        animateFocus(view, focused, scale, duration);
    }

    public static void animateScale(View view, boolean focused, float scale, int duration) {
        animateFocus(view, focused, scale, duration);
    }

    /**
     * Fades the element in (visible) or out over duration ms, redrawing host on each step; the
     * element ends visible or hidden. The listener (may be null) hears of the animation.
     */
    public static ValueAnimator animateVisibility(final View host, final Element element, final boolean visible,
            long duration, Animator.AnimatorListener listener, final Element target) {
        final Element animated = target != null ? target : element;
        if (animated == null) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(visible ? 0 : 255, visible ? 255 : 0);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(a -> {
            animated.setAlpha((Integer) a.getAnimatedValue());
            if (host != null) {
                host.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animated.setVisible(visible);
                animated.setAlpha(255);
                if (host != null) {
                    host.invalidate();
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animated.setVisible(true);
        animated.setAlpha(visible ? 0 : 255);
        animator.start();
        return animator;
    }
}
