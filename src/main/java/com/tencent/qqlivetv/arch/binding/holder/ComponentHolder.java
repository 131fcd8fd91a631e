package com.tencent.qqlivetv.arch.binding.holder;

import com.tencent.qqlivetv.arch.css.CssImageStyle;

/**
 * Holds a component and the style bound to it.
 */
public class ComponentHolder<T> extends com.tencent.qqlivetv.arch.binding.ComponentHolder<T> {
    private CssImageStyle style;

    public static <T> ComponentHolder<T> obtain() {
        return new ComponentHolder<>();
    }

    /**
     * Binds the style to the view model's component; null unbinds it.
     */
    public void bind(Object viewModel, CssImageStyle style) {
        this.style = style;
    }

    public CssImageStyle getStyle() {
        return style;
    }
}
