package com.tencent.qqlivetv.tvglide.target;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image at a given size only to have it in the cache; the result is dropped.
 */
public class EmptyTarget extends CustomTarget<Drawable> {
    public EmptyTarget(int width, int height) {
        super(width, height);
    }

    @Override
    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
    }
}
