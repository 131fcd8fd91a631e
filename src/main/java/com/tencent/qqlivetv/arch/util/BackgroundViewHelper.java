/*
 * Paints a given view with the same two-layer background as BackgroundHelper, but with no activity
 * lifecycle checks. Foreground images load through GlideTV into a fresh ForegroundSetter per
 * request, which carries its own gravity. The returned target is kept so that the next request or
 * cancelAllRequest can cancel it. Background changes come only from drawable resources and
 * cross-fade over 400 ms when alpha skin animation is supported. requestBackgroundResource creates
 * the layer drawable lazily, and foreground or background changes made before then are dropped.
 */
package com.tencent.qqlivetv.arch.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.kit.DrawableSetter;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.model.imageslide.ImageSlideDrawable;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvglide.target.CustomTarget;

public class BackgroundViewHelper {
    private static final boolean debugEnabled = TVCommonLog.isDebug();
    private static final boolean isJellyBeanOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    private View contentView;
    private LayerDrawable layerDrawable;
    private ImageSlideDrawable backgroundImage;
    private ImageSlideDrawable foregroundImage;
    private TransitionDrawable transitionDrawable;
    private Drawable currentDrawable;
    private int defaultResId;

    private String defaultUrl = "";
    private int defaultGravity = Gravity.NO_GRAVITY;

    /**
     * True only while the last drawable passed to changeBackground is a BitmapDrawable; a null
     * argument reports false.
     */
    private boolean backgroundLoaded;

    private CustomTarget<Drawable> foregroundTarget = null;
    private CustomTarget<Drawable> backgroundTarget = null;

    /**
     * Requests the default background before the foreground. The background request creates the
     * layer drawable, and without it changeForeground drops the loaded foreground image.
     */
    public void init(View view, int resId, String url, int gravity) {
        this.contentView = view;
        if (contentView != null) {
            setResId(resId);
            setDefaultForeground(url, gravity);
            requestDefaultBackground(view);
            requestDefaultForeground(view);
        } else {
            TVCommonLog.e("BackgroundViewHelper", "mContentView == null");
        }
    }

    /**
     * Returns without creating anything when no view is stored, so ensureLayerDrawable tries again
     * on a later call. The background layer is stretched and the foreground layer is centred above
     * it.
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
            layerDrawable = new LayerDrawable(new Drawable[] {
                    backgroundImage, foregroundImage
            });
        }

        if (isJellyBeanOrLater) {
            contentView.setBackground(layerDrawable);
        } else {
            contentView.setBackgroundDrawable(layerDrawable);
        }
    }

    private void changeBackground(Drawable drawable) {
        if (layerDrawable == null) return;

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundViewHelper", "onChangeBackground drawable: " + drawable);
        }

        backgroundLoaded = drawable instanceof BitmapDrawable;

        // Without alpha animation the drawable is set directly and the fade state is cleared, so
        // the next animated change starts a new TransitionDrawable.
        if (!AndroidNDKSyncHelper.isSupportAlphaSkinAnimation()) {
            backgroundImage.setDrawable(drawable);
            transitionDrawable = null;
            currentDrawable = null;
            return;
        }

        if (drawable == null) {
            drawable = DrawableGetter.getDrawable(defaultResId);
        }

        if (drawable == null) {
            return;
        }

        // Cross-fade from the previously shown drawable to the new one
        Drawable old = currentDrawable;
        // As in BackgroundHelper, the fade source is layer 1 of the existing TransitionDrawable,
        // otherwise currentDrawable, otherwise the default resource.
        TransitionDrawable td = transitionDrawable;
        if (td != null) {
            old = td.findDrawableByLayerId(td.getId(1));
        }
        if (old == null) {
            old = DrawableGetter.getDrawable(defaultResId);
        }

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
            td.startTransition(400);
        }
    }

    private void changeForeground(Drawable drawable, int gravity) {
        if (layerDrawable == null) return;

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundViewHelper", "onChangeForeground gravity: " + gravity + ", drawable: " + drawable);
        }

        foregroundImage.setDrawable(drawable);
        foregroundImage.setGravity(gravity);
    }

    /**
     * Unlike requestBackgroundResource, this does not create the layer drawable. A null view or an
     * empty URL returns before the previous foreground load is cancelled.
     */
    public void requestForeground(View view, String url, int gravity) {
        if (view == null) {
            TVCommonLog.i("BackgroundViewHelper", "requestForeground: view is null");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            TVCommonLog.i("BackgroundViewHelper", "requestForeground: url is empty return!");
            return;
        }

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundViewHelper", "requestForeground gravity: " + gravity + ", url: " + url + ", view: " + view);
        }

        // The earlier target is cancelled before the stored reference is replaced, since after
        // that cancelAllRequest could no longer reach it.
        GlideTV.cancel(foregroundTarget);
        foregroundTarget = GlideTV.into(view, GlideTV.with(view)
                .asDrawable()
                .load(url),
                new ForegroundSetter(gravity));
    }

    /**
     * The view is only checked for null and logged. The drawable is resolved through
     * DrawableGetter and shown at once, and a missing resource leaves the background unchanged.
     */
    public void requestBackgroundResource(View view, int resId) {
        ensureLayerDrawable();
        if (layerDrawable == null || view == null) return;

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundViewHelper", "requestBackground id: " + resId + ", view: " + view);
        }

        GlideTV.cancel(backgroundTarget);
        Drawable drawable = DrawableGetter.getDrawable(resId);
        if (drawable != null) {
            changeBackground(drawable);
        }
    }

    public void requestDefaultForeground(View view) {
        requestForeground(view, defaultUrl, defaultGravity);
    }

    public void requestDefaultBackground(View view) {
        requestBackgroundResource(view, defaultResId);
    }

    /**
     * Forgets the view first. The layer drawable stays installed on that view, and
     * cancelAllRequest still runs because layerDrawable is kept.
     */
    public void release() {
        contentView = null;
        cancelAllRequest();
    }

    public void cancelAllRequest() {
        if (layerDrawable == null) return;

        if (debugEnabled && TVCommonLog.isDebug()) {
            TVCommonLog.d("BackgroundViewHelper", "cancelAllRequest");
        }

        GlideTV.cancel(backgroundTarget);
        GlideTV.cancel(foregroundTarget);
    }

    private void ensureLayerDrawable() {
        if (layerDrawable == null) {
            setupLayerDrawable();
        }
    }

    public void setResId(int resId) {
        this.defaultResId = resId;
    }

    public void setDefaultForeground(String url, int gravity) {
        this.defaultUrl = url;
        this.defaultGravity = gravity;
    }

    /**
     * Delivers each loaded foreground with the gravity fixed when its request was made.
     */
    private class ForegroundSetter implements DrawableSetter {

        int gravity = 0;

        public ForegroundSetter(int gravity) {
            this.gravity = gravity;
        }

        @Override
        public void setDrawable(Drawable drawable) {
            changeForeground(drawable, gravity);
        }
    }
}
