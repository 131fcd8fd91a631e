package com.tencent.qqlivetv.arch.binding.base;

import com.lanvenex.video.ui.view.setter.TextColorSetter;
import com.tencent.qqlivetv.arch.css.ColorBaseCss;

/**
 * Holds a status bar item's component and applies its style's colour scheme to it.
 */
public class ComponentHolder<T> {
    private T component;
    private ColorBaseCss css;

    public static <T> ComponentHolder<T> create() {
        return new ComponentHolder<>();
    }

    public void bindComponent(T component) {
        this.component = component;
        apply();
    }

    public T getComponent() {
        return component;
    }

    /**
     * The style's focused title colour goes to a component that takes a text colour.
     */
    public void bindCss(Object owner, ColorBaseCss css) {
        this.css = css;
        apply();
    }

    private void apply() {
        if (component instanceof TextColorSetter && css != null) {
            ((TextColorSetter) component).setFocusedTextColor(css.getColorScheme().getFocusedColor());
        }
    }
}
