package com.tencent.qqlivetv.arch.css;

/**
 * Image style base of the button styles.
 */
public class ImageBaseCss extends ImageStyleCss {
}
