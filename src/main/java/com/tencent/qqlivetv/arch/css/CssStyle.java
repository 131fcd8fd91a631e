package com.tencent.qqlivetv.arch.css;

/**
 * Style that hands a component style to a component holder.
 */
public class CssStyle extends CssImageStyle {
}
