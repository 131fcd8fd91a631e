package com.tencent.qqlivetv.arch.css;

/**
 * Style holding a primary and a secondary drawable.
 */
public class CssDrawables extends CssImageStyle {
}
