package com.tencent.qqlivetv.arch.css;

/**
 * Style with a text colour.
 */
public class CssTextStyle extends CssImageStyle {
}
