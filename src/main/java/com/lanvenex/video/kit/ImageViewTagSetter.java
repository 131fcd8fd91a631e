package com.lanvenex.video.kit;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Keeps the tags on the image view and shows the drawable in it, with its scale type.
 */
public class ImageViewTagSetter extends ViewTagSetter implements Scalable {
    private final ImageView imageView;

    public ImageViewTagSetter(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return imageView.getScaleType();
    }
}
