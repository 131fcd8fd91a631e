package com.tencent.qqlivetv.arch.binding.base;

import com.tencent.qqlivetv.arch.css.CssImageStyle;

/**
 * Binds a status bar item's data and style to its component.
 */
public class ComponentDataBinding<T> extends ComponentHolder<T> {
    private CssImageStyle style;
    private Object data;

    public void updateData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /**
     * Binds the owner's style; null unbinds it.
     */
    public void bindCss(Object owner, CssImageStyle style) {
        this.style = style;
        if (style instanceof com.tencent.qqlivetv.arch.css.ColorBaseCss) {
            super.bindCss(owner, (com.tencent.qqlivetv.arch.css.ColorBaseCss) style);
        } else {
            super.bindCss(owner, (com.tencent.qqlivetv.arch.css.ColorBaseCss) null);
        }
    }

    public CssImageStyle getStyle() {
        return style;
    }
}
