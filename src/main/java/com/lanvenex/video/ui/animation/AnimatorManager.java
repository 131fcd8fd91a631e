package com.lanvenex.video.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running animators of the views, so that all of them can be ended at once (e.g. when
 * the screen goes away). An animator leaves the list when it ends.
 */
public final class AnimatorManager {
    private static final List<Animator> ANIMATORS = new ArrayList<>();

    private AnimatorManager() {
    }

    public static synchronized void addAnimator(final Animator animator) {
        if (animator == null || ANIMATORS.contains(animator)) {
            return;
        }
        ANIMATORS.add(animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeAnimator(animation);
                animation.removeListener(this);
            }
        });
    }

    public static synchronized void removeAnimator(Animator animator) {
        ANIMATORS.remove(animator);
    }

    public static void cancelAll() {
        List<Animator> running;
        synchronized (AnimatorManager.class) {
            running = new ArrayList<>(ANIMATORS);
            ANIMATORS.clear();
        }
        for (Animator animator : running) {
            animator.cancel();
        }
    }

    public static synchronized int getCount() {
        return ANIMATORS.size();
    }
}
