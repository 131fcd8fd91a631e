/*
 * Image style carrying two network drawables, primary and secondary, each registered through
 * addListener when the style is built.
 */
package com.tencent.qqlivetv.arch.css;

import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;

/**
 * Style holding a primary and a secondary drawable.
 */
public class CssDrawables extends CssImageStyle {
    public final CssNetworkDrawable primary = new CssNetworkDrawable();
    public final CssNetworkDrawable secondary = new CssNetworkDrawable();

    public CssDrawables() {
        addListener(primary);
        addListener(secondary);
    }
}
