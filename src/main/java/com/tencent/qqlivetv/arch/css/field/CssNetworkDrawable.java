/*
 * Loads a style image from a URL into an observable drawable through Glide, optionally as a
 * nine-patch, or takes a drawable or default set directly. loadNinePatchUrl records the URL and
 * insets, then calls request, which cancels any earlier target and starts a new one. The target's
 * callbacks write a bitmap back only if its URL is still the current one. The lifecycle hooks
 * restart an unfinished load on bind and cancel it on unbind, while a finished image stays.
 */
package com.tencent.qqlivetv.arch.css.field;

import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.NetworkImageHelper;
import com.tencent.qqlivetv.uikit.LifecycleComponent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Observable drawable of a style that loads from a URL, optionally as a nine-patch, and falls
 * back to a placeholder while loading and to a default when the style gives no URL. A URL (or a
 * drawable set directly) counts as set by the style (CSS); a default does not.
 */
public class CssNetworkDrawable extends ObservableField<Drawable> implements LifecycleComponent.StyleBindable {
    private String url;
    private Rect ninePatchInsets;
    private Rect ninePatchPadding;
    private Drawable placeholder;
    /**
     * True after loadUrl, setNinePatchUrl or setDrawable; false again after setDefaultDrawable.
     */
    private boolean cssSet = false;
    /**
     * Set once the current URL's bitmap is shown and cleared for every new URL, so onBind knows
     * whether a request is still owed.
     */
    private boolean loaded = false;
    private ImageView.ScaleType scaleType;
    private NetworkImageHelper.Callback callback;
    /**
     * The outstanding Glide target; null before the first request and after cancel.
     */
    private CustomTarget<Bitmap> target;

    public void loadUrl(String url) {
        loadNinePatchUrl(url, null, null);
    }

    public void setUrl(String url) {
        loadUrl(url);
    }

    public void setNinePatchUrl(String url, Rect insets, Rect padding) {
        loadNinePatchUrl(url, insets, padding);
    }

    /**
     * Loads the URL; with insets, the loaded bitmap is stretched as a nine-patch outside them and
     * pads its content by padding.
     */
    public void loadNinePatchUrl(String url, Rect insets, Rect padding) {
        cssSet = true;
        // An unchanged URL whose image has arrived is not fetched again, and new insets or padding
        // for it are ignored. An unchanged URL that is still loading is requested afresh.
        if (TextUtils.equals(this.url, url) && loaded) {
            return;
        }
        this.url = url;
        this.ninePatchInsets = insets;
        this.ninePatchPadding = padding;
        this.loaded = false;
        // Without a placeholder, the previous drawable stays visible until the new bitmap arrives.
        if (placeholder != null) {
            set(placeholder);
        }
        request();
    }

    public void setDrawable(Drawable drawable) {
        cancel();
        // Clearing url makes any late result of the old request fail the URL check in
        // onResourceReady.
        url = null;
        cssSet = true;
        set(drawable);
    }

    public void setDefaultResource(int res) {
        setDefaultDrawable(DrawableGetter.getDrawable(res));
    }

    public void setDefaultDrawable(int res) {
        setDefaultResource(res);
    }

    public void setDefaultDrawable(Drawable drawable) {
        cancel();
        url = null;
        cssSet = false;
        set(drawable);
    }

    public void setPlaceholderResource(int res) {
        placeholder = DrawableGetter.getDrawable(res);
    }

    public void setPlaceholderDrawable(int res) {
        setPlaceholderResource(res);
    }

    public void setPlaceholderDrawable(Drawable drawable) {
        placeholder = drawable;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setCallback(NetworkImageHelper.Callback callback) {
        this.callback = callback;
    }

    public boolean isCssSet() {
        return cssSet;
    }

    public boolean hasDrawable() {
        return get() != null;
    }

    public String getUrl() {
        return url;
    }

    private void request() {
        cancel();
        // A null or empty URL only cancels the earlier request and leaves the current drawable as
        // it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Captured so that each callback can compare the URL of its own request with the field's
        // value when it fires.
        final String requestUrl = url;
        target = new CustomTarget<Bitmap>() {
            private Drawable shown;

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A bitmap for a URL that has since been replaced is dropped, and loaded stays
                // false.
                if (!TextUtils.equals(requestUrl, url)) {
                    return;
                }
                loaded = true;
                shown = toDrawable(resource);
                set(shown);
                if (callback != null) {
                    callback.showNormalImage(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failure never changes the drawable; the callback's default image shows only
                // when showErrorImage returns false.
                if (callback != null && !callback.showErrorImage()) {
                    callback.showDefaultImage();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholderDrawable) {
                // Only a drawable this target set is replaced when Glide clears it. A drawable set
                // later by setDrawable or another load is kept. The field becomes null if there is
                // no placeholder.
                if (shown != null && get() == shown) {
                    set(placeholder);
                }
                shown = null;
            }
        };
        Glide.with(ApplicationConfig.getAppContext()).asBitmap().load(requestUrl).into(target);
    }

    private void cancel() {
        if (target != null) {
            Glide.with(ApplicationConfig.getAppContext()).clear(target);
            target = null;
        }
    }

    private Drawable toDrawable(Bitmap bitmap) {
        if (ninePatchInsets == null) {
            return new BitmapDrawable(ApplicationConfig.getAppContext().getResources(), bitmap);
        }
        // A missing padding becomes an empty Rect, which both the chunk and the drawable use.
        Rect padding = ninePatchPadding == null ? new Rect() : ninePatchPadding;
        byte[] chunk = buildChunk(bitmap.getWidth(), bitmap.getHeight(), ninePatchInsets, padding);
        return new NinePatchDrawable(ApplicationConfig.getAppContext().getResources(), bitmap, chunk,
                padding, null);
    }

    /**
     * The serialized nine-patch chunk: one stretchable column and row between the insets.
     */
    private static byte[] buildChunk(int width, int height, Rect insets, Rect padding) {
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1); // was deserialized
        buffer.put((byte) 2); // x divs
        buffer.put((byte) 2); // y divs
        buffer.put((byte) 9); // colours
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        // The bounds are clamped to the bitmap. For width 100, left 30 and right 20, the column
        // runs from 30 to 80. For left 120, both ends become 100, so the column is empty instead
        // of reversed.
        buffer.putInt(Math.min(insets.left, width));
        buffer.putInt(Math.max(width - insets.right, Math.min(insets.left, width)));
        buffer.putInt(Math.min(insets.top, height));
        buffer.putInt(Math.max(height - insets.bottom, Math.min(insets.top, height)));
        for (int i = 0; i < 9; i++) {
            buffer.putInt(1); // no colour
        }
        return buffer.array();
    }

    @Override
    public void onBindAsync(LifecycleComponent parent) {
    }

    @Override
    public void onBind(LifecycleComponent parent) {
        // Restarts only a load that onUnbind cancelled: one not yet loaded, with no target and
        // with a URL.
        if (!loaded && target == null && !TextUtils.isEmpty(url)) {
            request();
        }
    }

    @Override
    public void onUnbind(LifecycleComponent parent) {
        // A shown image outlives the unbind; only a pending request is cancelled, and onBind can
        // restart it.
        if (!loaded) {
            cancel();
        }
    }

    @Override
    public void onUnbindAsync(LifecycleComponent parent) {
    }
}
