package com.tencent.qqlivetv.arch.css;

/**
 * Style of the circle image cards.
 */
public class CircleImageCss extends CssImageStyle {
}
