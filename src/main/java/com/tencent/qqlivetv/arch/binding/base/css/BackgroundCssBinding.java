/*
 * CssBinding calls apply once a component and a field are both bound, and again on each field
 * change; a BackgroundSetter gets the drawable, null included, as its focused background, and
 * other components get nothing.
 */
package com.tencent.qqlivetv.arch.binding.base.css;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.ui.view.setter.BackgroundSetter;

/**
 * Applies the style's focused background to a component that takes it.
 */
public class BackgroundCssBinding<T> extends CssBinding<T, Drawable> {
    public static <T> BackgroundCssBinding<T> create() {
        return new BackgroundCssBinding<>();
    }

    @Override
    protected void apply(T component, Drawable value) {
        if (component instanceof BackgroundSetter) {
            ((BackgroundSetter) component).setFocusedBackground(value);
        }
    }
}
