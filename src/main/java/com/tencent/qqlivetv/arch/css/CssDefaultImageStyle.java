package com.tencent.qqlivetv.arch.css;

/**
 * Default image style.
 */
public class CssDefaultImageStyle extends CssImageStyle {
}
