/*
 * CssBinding calls apply once a component and a field are both bound, and again on each field
 * change; an IconSetter gets the drawable, null included, as its icon, and other components get
 * nothing.
 */
package com.tencent.qqlivetv.arch.binding.base.css;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.ui.view.setter.IconSetter;

/**
 * Applies the style's icon to a component that takes it.
 */
public class IconCssBinding<T> extends CssBinding<T, Drawable> {
    public static <T> IconCssBinding<T> create() {
        return new IconCssBinding<>();
    }

    @Override
    protected void apply(T component, Drawable value) {
        if (component instanceof IconSetter) {
            ((IconSetter) component).setIconDrawable(value);
        }
    }
}
