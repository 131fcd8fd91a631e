package com.tencent.qqlivetv.arch.binding.base.css;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.ui.view.setter.FocusLogoSetter;

/**
 * Applies the style's right icon (the focused logo) to a component that takes it.
 */
public class RightIconCssBinding<T> extends CssBinding<T, Drawable> {
    public static <T> RightIconCssBinding<T> create() {
        return new RightIconCssBinding<>();
    }

    @Override
    protected void apply(T component, Drawable value) {
        if (component instanceof FocusLogoSetter) {
            ((FocusLogoSetter) component).setFocusLogo(value);
        }
    }
}
