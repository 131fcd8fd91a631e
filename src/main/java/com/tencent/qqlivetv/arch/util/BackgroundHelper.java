/*
 * Manages an activity's window background as a two-layer drawable, with a stretched background
 * image under a centered, gravity-positioned foreground image, attached to the content view or, as
 * a fallback, the window's decor view. Background images arrive from Glide URL loads, from
 * resources or as direct drawables, and all pass through changeBackground, which cross-fades
 * between them with a TransitionDrawable when alpha skin animation is supported. Foreground images
 * load from a URL into the upper layer. init records the defaults and requests them at once, or on
 * the first resume if no content view exists yet. The request methods build the layers through
 * ensureInitialized; until the layers exist, changes are ignored.
 */
package com.tencent.qqlivetv.arch.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.model.imageslide.ImageSlideDrawable;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvglide.target.CustomTarget;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleObserver;

public class BackgroundHelper {
    /**
     * Read once at class load; debug logging also rechecks TVCommonLog.isDebug() at each call.
     */
    private static final boolean debugEnabled = TVCommonLog.isDebug();
    private static final boolean isJellyBeanOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    /**
     * Set true only after the layer drawable has been built, so a failed setup is retried on the
     * next ensureInitialized call.
     */
    private boolean initialized;
    private View contentView;
    private LayerDrawable layerDrawable;
    private ImageSlideDrawable backgroundImage;
    private ImageSlideDrawable foregroundImage;
    /**
     * Cross-fade state: layer 1 of transitionDrawable is the drawable faded in last, and
     * currentDrawable is the last drawable applied; both are cleared when animation is
     * unsupported.
     */
    private TransitionDrawable transitionDrawable;
    private Drawable currentDrawable;
    private int defaultResId;

    private String defaultUrl = "";
    private int defaultGravity = Gravity.NO_GRAVITY;

    /**
     * True after a resource background or a cleared or failed load, and false after a URL load
     * succeeds or a drawable is set directly.
     */
    private boolean backgroundLoaded;
    /**
     * One-shot flag set by requestBackgroundResource and consumed by the next
     * BackgroundTarget.applyResource.
     */
    private boolean backgroundFromResource;
    private boolean isBitmapBackground;

    private ForegroundTarget foregroundTarget = null;
    private BackgroundTarget backgroundTarget = null;

    /**
     * Clears any existing view background so that only the layered drawable shows once it is
     * attached.
     */
    public void init(TVActivity activity, int resId, String url, int gravity) {
        final ViewGroup contentView = activity.getContentView();
        if (activity.getWindow() != null) {
            if (contentView != null) {
                ViewCompat.setBackground(contentView, null);
            }
            this.contentView = contentView;
            setPlaceholderResId(resId);
            setDefaultForeground(url, gravity);
            // Without a content view, the default requests are deferred to ON_RESUME instead of
            // being made now.
            if (this.contentView == null) {
                TVCommonLog.i("BackgroundHelper", "init get contentView failed, delay get at onResume");
                activity.getTVLifecycle().addObserver(new TVLifecycleObserver() {
                    @Override
                    public boolean isIgnoreAddingStates() {
                        return false;
                    }

                    @Override
                    public void onStateChanged(ComponentBinder owner, TVLifecycle.LifecycleEvent event) {
                        if (event.getEventType() == TVLifecycle.EventType.ON_RESUME) {
                            if (BackgroundHelper.this.contentView == null) {
                                // Requesting the defaults runs ensureInitialized, which falls back
                                // to the decor view and so fills contentView; later resume events
                                // then skip this branch.
                                final TVActivity tvActivity = (TVActivity)owner;
                                requestDefaultBackground(tvActivity);
                                requestDefaultForeground(tvActivity);
                                TVCommonLog.i("BackgroundHelper", "recreate contentView " + BackgroundHelper.this.contentView);
                            }
                        }
                    }
                });
            } else {
                TVCommonLog.i("BackgroundHelper", "init get contentView success");
                requestDefaultBackground(activity);
                requestDefaultForeground(activity);
            }
        } else {
            TVCommonLog.e("BackgroundHelper", "window == null");
        }
    }

    /**
     * Reuses the layer drawables across calls; FIT_XY stretches the background to the view, and
     * FIT_CENTER keeps the foreground's aspect ratio.
     */
    private void setupLayerDrawable() {
        final View contentView = this.contentView;
        if (contentView == null) {
            return;
        }

        if (backgroundImage == null) {
            backgroundImage = new ImageSlideDrawable();
            backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        if (foregroundImage == null) {
            foregroundImage = new ImageSlideDrawable();
            foregroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        if (layerDrawable == null) {
            // Array order puts the background below the foreground.
            layerDrawable = new LayerDrawable(new Drawable[] {
                    backgroundImage, foregroundImage
            });
        }

        // View.setBackground exists only from API 16, so older releases use the deprecated setter.
        if (isJellyBeanOrLater) {
            contentView.setBackground(layerDrawable);
        } else {
            contentView.setBackgroundDrawable(layerDrawable);
        }
    }

    private void changeBackground(Drawable drawable) {
        if (layerDrawable == null) return;

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundHelper", "onChangeBackground drawable: " + drawable);
        }

        // Recorded before the null fallback below, so a null drawable counts as not a bitmap.
        isBitmapBackground = drawable instanceof BitmapDrawable;

        // Without animation support, the drawable, even null, is shown directly and the cross-fade
        // state is dropped, so a later transition starts fresh.
        if (!AndroidNDKSyncHelper.isSupportAlphaSkinAnimation()) {
            backgroundImage.setDrawable(drawable);
            transitionDrawable = null;
            currentDrawable = null;
            return;
        }

        // A null drawable falls back to the default resource; if that also yields nothing, the
        // background is left unchanged.
        if (drawable == null) {
            drawable = DrawableGetter.getDrawable(defaultResId);
        }

        if (drawable == null) {
            return;
        }

        // Cross-fade from the previously shown drawable to the new one
        Drawable old = currentDrawable;
        TransitionDrawable td = transitionDrawable;
        if (td != null) {
            // The end layer of the previous transition becomes the start of the next. Example:
            // after a first call with A the layers are [default, A], and a call with B gives [A,
            // B].
            old = td.findDrawableByLayerId(td.getId(1));
        }
        if (old == null) {
            old = DrawableGetter.getDrawable(defaultResId);
        }

        // The first transition gets layer ids 0 and 1 so later calls can swap both layers by id
        // instead of allocating a new TransitionDrawable.
        if (td == null && old != null) {
            currentDrawable = drawable;
            td = new TransitionDrawable(new Drawable[] {old, drawable});
            td.setId(0, 0);
            td.setId(1, 1);
            transitionDrawable = td;
            backgroundImage.setDrawable(td);
        } else if (td != null && old != null) {
            currentDrawable = drawable;
            td.setDrawableByLayerId(td.getId(0), old);
            td.setDrawableByLayerId(td.getId(1), drawable);
        } else {
            currentDrawable = drawable;
            backgroundImage.setDrawable(drawable);
        }

        if (td != null) {
            // Fades layer 1 in over layer 0 across 400 ms.
            td.startTransition(400);
        }
    }

    private void changeForeground(Drawable drawable, int gravity) {
        if (layerDrawable == null) return;

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundHelper", "onChangeForeground gravity: " + gravity + ", drawable: " + drawable);
        }


        // A null drawable empties the foreground layer.
        foregroundImage.setDrawable(drawable);
        foregroundImage.setGravity(gravity);
    }

    public void requestForeground(final TVActivity activity, String url, int gravity) {
        // The lifecycle check comes first, and an empty URL, such as the initial empty default,
        // never triggers a load.
        if (!activity.getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.INITIALIZED)) return;
        if (TextUtils.isEmpty(url)) {
            TVCommonLog.i("BackgroundHelper", "requestForeground: url is empty return!");
            return;
        }

        ensureInitialized(activity);

        if (foregroundTarget == null) {
            foregroundTarget = new ForegroundTarget();
        }

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundHelper", "requestForeground gravity: " + gravity + ", url: " + url + ", activity: " + activity.getClass().getSimpleName());
        }

        // The single target is reused, so gravity is read when the result arrives; a newer request
        // replaces the gravity of any pending one.
        foregroundTarget.gravity = gravity;

        GlideTV.into(activity, GlideTV.with(activity)
                .asDrawable()
                .load(url),
                foregroundTarget);
    }

    public void requestBackground(TVActivity activity, String url) {
        ensureInitialized(activity);
        // Initializes before checking the layers, so the first call builds them; the default
        // resource serves as the Glide placeholder.
        if (this.layerDrawable == null  || !activity.getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.INITIALIZED)) return;

        if (backgroundTarget == null) {
            backgroundTarget = new BackgroundTarget();
        }

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundHelper", "requestBackground url: " + url + ", activity: " + activity.getClass().getSimpleName());
        }

        GlideTV.into(activity, (RequestBuilder) GlideTV.with(activity)
                        .asDrawable()
                        .load(url)
                        .placeholder(defaultResId),
                backgroundTarget);
    }

    public void requestBackgroundResource(TVActivity activity, int resId) {
        ensureInitialized(activity);
        if (layerDrawable == null  || !activity.getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.INITIALIZED)) return;

        if (backgroundTarget == null) {
            backgroundTarget = new BackgroundTarget();
        }

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundHelper", "requestBackground id: " + resId + ", activity: " + activity.getClass().getSimpleName());
        }

        // Removes the shared target's URL request before the resource is applied, so that request
        // does not replace this background; the flag marks the background as loaded.
        backgroundFromResource = true;
        GlideTV.removeBackgroundRequest(backgroundTarget);

        Drawable drawable = activity.getResources().getDrawable(resId);
        if (drawable != null) {
            // Applied synchronously through the same path as a Glide result.
            backgroundTarget.applyResource(drawable, null);
        }
    }

    public void requestDefaultForeground(TVActivity activity) {
        requestForeground(activity, defaultUrl, defaultGravity);
    }

    public void requestDefaultBackground(TVActivity activity) {
        requestBackgroundResource(activity, defaultResId);
    }

    /**
     * Removes any pending URL request first and marks the background as not loaded.
     */
    public void setBackgroundDrawable(TVActivity activity, Drawable drawable) {
        ensureInitialized(activity);
        if (this.layerDrawable == null) return;

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundHelper", "setBackgroundDrawable drawable: " + drawable);
        }

        GlideTV.removeBackgroundRequest(backgroundTarget);
        backgroundLoaded = false;
        changeBackground(drawable);
    }

    public void cancelAllRequest() {
        // Does nothing before the layers have been built.
        if (this.layerDrawable == null) return;

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundHelper", "cancelAllRequest");
        }

        GlideTV.removeBackgroundRequest(backgroundTarget);
        GlideTV.removeBackgroundRequest(foregroundTarget);
    }

    private void ensureInitialized(final TVActivity activity) {
        // Prefers the view found in init and otherwise uses the decor view; if neither exists, the
        // layers stay null and initialized stays false.
        if (layerDrawable == null && !initialized) {
            if (contentView == null) {
                contentView = (activity.getWindow() != null) ? activity.getWindow().getDecorView() : null;
            }
            setupLayerDrawable();
            initialized = (layerDrawable != null);
        }
    }

    /**
     * Affects only later default requests and the null fallback in changeBackground.
     */
    public void setPlaceholderResId(int resId) {
        this.defaultResId = resId;
    }

    public void setDefaultForeground(String url, int gravity) {
        this.defaultUrl = url;
        this.defaultGravity = gravity;
    }

    public boolean isBackgroundLoaded() {
        return backgroundLoaded;
    }

    public boolean isBitmapBackground() {
        return isBitmapBackground;
    }

    /**
     * One instance per helper; a cleared or failed load empties the foreground layer and resets
     * its gravity.
     */
    private class ForegroundTarget extends CustomTarget<Drawable> {

        int gravity;

        public void applyResource(Drawable drawable, Transition<? super Drawable> transition) {
            changeForeground(drawable, gravity);
        }

        @Override
        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            applyResource(drawable, transition);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            changeForeground(null, Gravity.NO_GRAVITY);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            changeForeground(null, Gravity.NO_GRAVITY);
        }
    }

    /**
     * applyResource serves both Glide results and requestBackgroundResource.
     */
    private class BackgroundTarget extends CustomTarget<Drawable> {
        public void applyResource(Drawable drawable, Transition<? super Drawable> transition) {
            // Consumes the flag so that only the resource-driven application counts as loaded.
            if (backgroundFromResource) {
                backgroundFromResource = false;
                backgroundLoaded = true;
            } else {
                backgroundLoaded = false;
            }
            changeBackground(drawable);
        }

        @Override
        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            applyResource(drawable, transition);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // The placeholder or error drawable may be null, in which case changeBackground
            // substitutes the default resource when animation is supported.
            backgroundLoaded = true;
            changeBackground(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            backgroundLoaded = true;
            changeBackground(errorDrawable);
        }
    }
}
