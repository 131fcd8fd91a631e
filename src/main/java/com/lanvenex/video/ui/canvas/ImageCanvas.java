/*
 * Requests go through Glide, and at most one is tracked in mTarget at a time. load() is called
 * from setImageUrl, setLoadEnabled and attachComponent, and starts a request only when none is
 * pending and no image is shown. A result is applied only if it comes from the current target and
 * matches the current URL. A failed or cleared request just frees the slot, so a later trigger can
 * retry it.
 */
package com.lanvenex.video.ui.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * An element showing an image from a URL: the default drawable (in its own rect, when one is set)
 * shows until the image has loaded, then the image (in the image rect, else the design rect).
 * Loading starts once loading is enabled, the URL is set and the element is in a component.
 */
public class ImageCanvas extends com.lanvenex.video.hive.element.DrawableElement {
    private String mImageUrl;
    private Drawable mDefaultDrawable;
    private final Rect mDefaultRect = new Rect();
    private final Rect mImageRect = new Rect();
    private boolean mLoadEnabled = true;
    private boolean mScaleEnabled;
    private boolean mLoaded;
    private CustomTarget<Drawable> mTarget;

    /**
     * Takes an element from the shared pool, or builds one if the pool has none; hand it back
     * through recycle(). create() skips the pool.
     */
    public static ImageCanvas obtain() {
        return ObjectPools.obtain(ImageCanvas.class, ImageCanvas::new);
    }

    public static ImageCanvas create() {
        return new ImageCanvas();
    }

    /**
     * A null element is ignored. The element is reset before it goes back to the pool, so the next
     * obtain() gets the default state.
     */
    public static void recycle(ImageCanvas element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }

    public void setImageUrl(String url) {
        // The same URL, including null for null, returns early, so a pending or finished load is
        // not started again.
        if (TextUtils.equals(mImageUrl, url)) {
            return;
        }
        mImageUrl = url;
        mLoaded = false;
        // Dropping the target makes any late callback of the old request fail its mTarget == this
        // check, so the old image never lands on the new URL.
        mTarget = null;
        super.setDrawable(null);
        load();
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setDefaultDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
        invalidate();
    }

    public void setDefaultDrawableRect(int left, int top, int right, int bottom) {
        mDefaultRect.set(left, top, right, bottom);
        invalidate();
    }

    public void setImageRect(int left, int top, int right, int bottom) {
        mImageRect.set(left, top, right, bottom);
        invalidate();
    }

    /**
     * Disabling stops later loads only; a request already pending is not cancelled here.
     */
    public void setLoadEnabled(boolean enabled) {
        mLoadEnabled = enabled;
        load();
    }

    /** With scaling on, the image grows with its card when the card is focused. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        // mLoaded follows the drawable: a null drawable brings back the default drawable in onDraw
        // and lets load() run again.
        mLoaded = drawable != null;
    }

    @Override
    public void attachComponent(BaseComponent component) {
        super.attachComponent(component);
        // load() returns early while getContext() is null, so it is tried again once the element
        // joins a component.
        load();
    }

    private void load() {
        Context context = getContext();
        // Each guard is a reason to wait: loading is off, the image is already shown, a request is
        // pending, there is no URL, or there is no context yet.
        if (!mLoadEnabled || mLoaded || mTarget != null || TextUtils.isEmpty(mImageUrl) || context == null) {
            return;
        }
        // The captured URL lets the callback compare the URL this request was made for with the
        // one current when it finishes.
        final String url = mImageUrl;
        mTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // A callback from a superseded or reset request is ignored.
                if (mTarget == this) {
                    mTarget = null;
                    if (TextUtils.equals(url, mImageUrl)) {
                        setDrawable(resource);
                    }
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failure keeps mLoaded false, so the default drawable stays on screen and the
                // next load() trigger retries the request.
                if (mTarget == this) {
                    mTarget = null;
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (mTarget == this) {
                    mTarget = null;
                }
            }
        };
        // Passing the application context ties the request to the application's lifecycle in Glide
        // rather than to a screen's.
        Glide.with(context.getApplicationContext()).load(url).into(mTarget);
    }

    @Override
    public void reset() {
        // Clearing the target first makes a callback that arrives after recycling a no-op.
        mTarget = null;
        mImageUrl = null;
        mDefaultDrawable = null;
        mDefaultRect.setEmpty();
        mImageRect.setEmpty();
        mLoadEnabled = true;
        mScaleEnabled = false;
        super.reset();
        // Set after super.reset(), so it ends false whatever the base reset does.
        mLoaded = false;
    }

    @Override
    protected Rect computeDrawBounds() {
        // A non-empty image rect replaces the base bounds. An empty one, the reset state, keeps
        // the base bounds.
        return mImageRect.isEmpty() ? super.computeDrawBounds() : mImageRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mLoaded && mDefaultDrawable != null) {
            // With no default rect set, the default drawable fills the whole design rect.
            mDefaultDrawable.setBounds(mDefaultRect.isEmpty() ? mDesignRect : mDefaultRect);
            mDefaultDrawable.draw(canvas);
            return;
        }
        super.onDraw(canvas);
    }
}
