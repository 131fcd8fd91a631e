package com.tencent.qqlivetv.tvglide.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the load state changes of a {@link ViewTarget}.
 */
public interface LoadCallback<R> {
    /**
     * ViewTarget forwards every load event here. For onResourceReady this is the only handling the
     * resource gets.
     */
    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onLoadCleared(Drawable placeholder);
}
