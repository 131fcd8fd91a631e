package com.tencent.qqlivetv.arch.css;

/**
 * Style of the text poster cards.
 */
public class TextPosterImageStyle extends CssImageStyle {
}
