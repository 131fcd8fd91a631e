package com.lanvenex.video.kit;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Keeps the tags on the view and sets the drawable as the view's background.
 */
public class ViewTagSetter implements DrawableTagSetter {
    protected final View view;

    public ViewTagSetter(View view) {
        this.view = view;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setBackground(drawable);
    }

    @Override
    public Object getTag(int key) {
        return key == 0 ? view.getTag() : view.getTag(key);
    }

    @Override
    public void setTag(int key, Object tag) {
        if (key == 0) {
            view.setTag(tag);
        } else {
            view.setTag(key, tag);
        }
    }
}
