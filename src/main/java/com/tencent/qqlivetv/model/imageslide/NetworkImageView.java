/*
 * Shows a picture that Glide loads from a URL, and falls back to a default drawable while loading,
 * on error and when no URL is set. The url field remembers the last requested URL, so a default
 * set later replaces the shown picture only while url is null. An optional listener hears when a
 * load starts and when its bitmap arrives. Tags are stored and trigger a redraw. resetDefault and
 * an empty URL both cancel any pending Glide request before showing the default.
 */
package com.tencent.qqlivetv.model.imageslide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;

import java.util.ArrayList;

/** An image view that loads its picture from a URL, with a default picture and an optional circle crop. */
public class NetworkImageView extends ImageView {
    private Drawable defaultDrawable;
    private boolean circle;
    private ImageLoadedListener imageLoadedListener;
    private ArrayList<OttTag> tags;
    private String url;

    /** Told when loading starts and when the picture arrived. */
    public interface ImageLoadedListener {
        void onImageLoaded(Bitmap bitmap);

        void onImageLoading(boolean isLoading);
    }

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImageDrawable(Drawable drawable) {
        defaultDrawable = drawable;
        // While a URL is set, the new default is not shown now; it serves only as the placeholder
        // and error picture of the next load.
        if (url == null) {
            setImageDrawable(drawable);
        }
    }

    public void setDefaultImageResId(int resId) {
        // A resource id of 0 means no default picture.
        setDefaultImageDrawable(resId == 0 ? null : getContext().getResources().getDrawable(resId));
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setImageLoadedListener(ImageLoadedListener listener) {
        imageLoadedListener = listener;
    }

    /** The corner tags drawn over the picture. */
    public void setTagsImage(ArrayList<OttTag> tags) {
        this.tags = tags;
        invalidate();
    }

    /** Back to the default picture, with no URL and no tags, as a reused view starts. */
    public void resetDefault() {
        url = null;
        tags = null;
        // Clearing cancels a load still in flight, so its bitmap cannot land on the view after the
        // reset.
        Glide.with(this).clear(this);
        setImageDrawable(defaultDrawable);
    }

    /** Loads the picture at url; null or "" shows the default picture. */
    public void setImageUrl(String url) {
        this.url = url;
        if (url == null || url.isEmpty()) {
            // Cancels any earlier request, so an old load cannot overwrite the default shown here.
            Glide.with(this).clear(this);
            setImageDrawable(defaultDrawable);
            return;
        }
        // Only true is ever sent to onImageLoading here; the arrival of the bitmap is reported
        // through onImageLoaded instead.
        if (imageLoadedListener != null) {
            imageLoadedListener.onImageLoading(true);
        }
        // The default drawable serves as both the placeholder and the error picture.
        RequestOptions options = new RequestOptions().placeholder(defaultDrawable).error(defaultDrawable);
        if (circle) {
            // circle is read when the request is built, so setCircle must be called before
            // setImageUrl to affect that load.
            options = options.circleCrop();
        }
        RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(url).apply(options);
        request.into(new BitmapImageViewTarget(this) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The super call puts the bitmap on the view before the listener is told, so the
                // listener sees the view already updated.
                super.onResourceReady(resource, transition);
                if (imageLoadedListener != null) {
                    imageLoadedListener.onImageLoaded(resource);
                }
            }
        });
    }
}
