package com.tencent.qqlivetv.arch.css;

/**
 * Style of the circle image search card.
 */
public class CircleImageSearchCss extends CssImageStyle {
}
