package com.tencent.qqlivetv.arch.css;

/**
 * Style of the W186H186 circle image card.
 */
public class CircleImageStyle extends CssImageStyle {
}
