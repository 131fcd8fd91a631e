/*
 * One LottieDrawable is kept for the element's life, reused across animations and pool cycles.
 * setAnimation loads a composition asynchronously and applies it only if it is still the requested
 * resource. The playback methods and listener methods pass straight to that drawable.
 */
package com.lanvenex.video.ui.canvas;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * An element that plays a Lottie animation from a raw resource in its design rect; with auto
 * play it starts as soon as the animation has loaded.
 */
public class LottieCanvas extends com.lanvenex.video.hive.element.DrawableElement {
    private final LottieDrawable mLottie = new LottieDrawable();
    private boolean mAutoPlay = true;
    private int mRawRes;

    public static LottieCanvas obtain() {
        return ObjectPools.obtain(LottieCanvas.class, LottieCanvas::new);
    }

    public static void recycle(LottieCanvas element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }

    /**
     * The id is stored even when no load starts. With 0 or no context, the stored id only makes
     * earlier pending loads drop their results.
     */
    public void setAnimation(int rawRes) {
        mRawRes = rawRes;
        Context context = getContext();
        if (context == null || rawRes == 0) {
            return;
        }
        LottieComposition.Factory.fromRawFile(context, rawRes, composition -> {
            // If setAnimation(a) is followed by setAnimation(b), a's late result sees mRawRes == b
            // and is dropped. A reset, which sets 0, drops it as well.
            if (composition != null && mRawRes == rawRes) {
                mLottie.setComposition(composition);
                setDrawable(mLottie);
                // Auto play is read when the composition arrives, so setAutoPlay() called after
                // setAnimation() still takes effect.
                if (mAutoPlay) {
                    mLottie.playAnimation();
                }
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        mLottie.loop(loop);
    }

    public void playAnimation() {
        mLottie.playAnimation();
    }

    public void cancelAnimation() {
        mLottie.cancelAnimation();
    }

    public void setRepeatCount(int count) {
        mLottie.setRepeatCount(count);
    }

    public void setProgress(float progress) {
        mLottie.setProgress(progress);
    }

    public void addAnimatorListener(android.animation.Animator.AnimatorListener listener) {
        mLottie.addAnimatorListener(listener);
    }

    public void removeAnimatorListener(android.animation.Animator.AnimatorListener listener) {
        mLottie.removeAnimatorListener(listener);
    }

    public boolean isAnimating() {
        return mLottie.isAnimating();
    }

    @Override
    public void reset() {
        // Stops playback and drops the listeners so a pooled element does not keep animating or
        // notify its old owner. Setting mRawRes to 0 discards any load still in flight.
        mLottie.cancelAnimation();
        mLottie.removeAllAnimatorListeners();
        mAutoPlay = true;
        mRawRes = 0;
        super.reset();
    }
}
