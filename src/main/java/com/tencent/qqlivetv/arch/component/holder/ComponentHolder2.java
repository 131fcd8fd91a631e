/*
 * Connects a component to an observable drawable through CssBinding: create the holder, give it
 * the component with setComponent, then bind an owner and field. Each value passed to apply
 * becomes the component's focused background, but only when the component implements
 * BackgroundSetter; any other component is left unchanged.
 */
package com.tencent.qqlivetv.arch.component.holder;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.lanvenex.video.ui.view.setter.BackgroundSetter;
import com.tencent.qqlivetv.arch.binding.base.css.CssBinding;

/**
 * Holds a component and applies a style's drawable to it as its focused background.
 */
public class ComponentHolder2<T> extends CssBinding<T, Drawable> {
    public static <T> ComponentHolder2<T> create() {
        return new ComponentHolder2<>();
    }

    public void setComponent(T component) {
        bindComponent(component);
    }

    public void bind(Object owner, ObservableField<Drawable> field) {
        bindCss(owner, field);
    }

    @Override
    protected void apply(T component, Drawable value) {
        if (component instanceof BackgroundSetter) {
            ((BackgroundSetter) component).setFocusedBackground(value);
        }
    }
}
