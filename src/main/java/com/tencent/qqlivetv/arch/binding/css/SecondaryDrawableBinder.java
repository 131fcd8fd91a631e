/*
 * The component is held as Object, so any component can be attached; bind and attach forward to
 * bindCss and bindComponent, and whichever comes second triggers the first apply. A LogoSetter
 * gets the drawable, null included, as its logo, and other components are left unchanged.
 */
package com.tencent.qqlivetv.arch.binding.css;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.lanvenex.video.ui.view.setter.LogoSetter;
import com.tencent.qqlivetv.arch.binding.base.css.CssBinding;

/**
 * Applies the style's secondary drawable, as its logo to a component that takes it.
 */
public class SecondaryDrawableBinder<T> extends CssBinding<Object, Drawable> {
    public static <T> SecondaryDrawableBinder<T> create() {
        return new SecondaryDrawableBinder<>();
    }

    public void bind(Object owner, ObservableField<Drawable> field) {
        bindCss(owner, field);
    }

    public void attach(Object component) {
        bindComponent(component);
    }

    @Override
    protected void apply(Object component, Drawable value) {
        if (component instanceof LogoSetter) {
            ((LogoSetter) component).setLogo(value);
        }
    }
}
