/*
 * Gives image styles two observable colors, primary and secondary, each starting from a fixed
 * resource color resolved when the style is created.
 */
package com.tencent.qqlivetv.arch.css;

import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.css.field.CssObservableColor;

public abstract class CssColorBase extends CssImageStyle {
    public final CssObservableColor primaryColor = new CssObservableColor(
            DrawableGetter.getColor(2131034391));
    public final CssObservableColor secondaryColor = new CssObservableColor(
            DrawableGetter.getColor(2131034394));
}
