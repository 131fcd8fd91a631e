package com.tencent.qqlivetv.arch.css;

import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;

/**
 * Style whose background is handed to a component holder as the component's style.
 */
public class CssStyle extends CssImageStyle {
    public final CssNetworkDrawable componentStyle = backgroundImage;
}
