package com.tencent.qqlivetv.arch.binding.base.css;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.ui.view.setter.LogoSetter;

/**
 * Applies the style's left icon (the logo) to a component that takes it.
 */
public class LeftIconCssBinding<T> extends CssBinding<T, Drawable> {
    public static <T> LeftIconCssBinding<T> create() {
        return new LeftIconCssBinding<>();
    }

    @Override
    protected void apply(T component, Drawable value) {
        if (component instanceof LogoSetter) {
            ((LogoSetter) component).setLogo(value);
        }
    }
}
