/*
 * The component is held as Object, so any component can be attached; whichever of bind and attach
 * comes second triggers the first apply. A BackgroundSetter gets the drawable as its focused
 * background, and other components are left unchanged.
 */
package com.tencent.qqlivetv.arch.binding.css;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.lanvenex.video.ui.view.setter.BackgroundSetter;
import com.tencent.qqlivetv.arch.binding.base.css.CssBinding;

/**
 * Applies the style's primary drawable, as its background to a component that takes it.
 */
public class PrimaryDrawableBinder<T> extends CssBinding<Object, Drawable> {
    public static <T> PrimaryDrawableBinder<T> create() {
        return new PrimaryDrawableBinder<>();
    }

    /**
     * Rebinding moves the change callback from the old field to the new one; a null field stops
     * the updates.
     */
    public void bind(Object owner, ObservableField<Drawable> field) {
        bindCss(owner, field);
    }

    public void attach(Object component) {
        bindComponent(component);
    }

    @Override
    protected void apply(Object component, Drawable value) {
        if (component instanceof BackgroundSetter) {
            ((BackgroundSetter) component).setFocusedBackground(value);
        }
    }
}
