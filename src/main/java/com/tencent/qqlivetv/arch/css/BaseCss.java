package com.tencent.qqlivetv.arch.css;

import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;
import com.tencent.qqlivetv.arch.css.field.CssObservableColor;

/**
 * Button style with a background, a title colour, a label colour and a button background.
 */
public class BaseCss extends ImageStyleCss {
    public final CssObservableColor titleColor = new CssObservableColor();
    public final CssObservableColor labelColor = new CssObservableColor();
    public final CssNetworkDrawable buttonBackground = new CssNetworkDrawable();

    public BaseCss() {
        addListener(buttonBackground);
    }
}
