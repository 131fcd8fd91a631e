/*
 * Abstract image style adding primary and secondary observable colours, each starting from its own
 * resource colour, for subclasses and bindings to read or override.
 */
package com.tencent.qqlivetv.arch.css;

import com.ktkid.video.R;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.css.field.CssObservableColor;

public abstract class CssColorBase extends CssImageStyle {
    public final CssObservableColor primaryColor = new CssObservableColor(
            DrawableGetter.getColor(R.color.ui_color_primary));
    public final CssObservableColor secondaryColor = new CssObservableColor(
            DrawableGetter.getColor(R.color.ui_color_secondary));
}
