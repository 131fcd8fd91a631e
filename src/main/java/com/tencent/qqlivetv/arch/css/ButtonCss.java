package com.tencent.qqlivetv.arch.css;

/**
 * Button style with a main and an alternative look.
 */
public class ButtonCss extends CssImageStyle {
}
