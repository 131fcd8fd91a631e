package com.tencent.qqlivetv.arch.css;

/**
 * Style of the logo text cards.
 */
public class CssLogoStyle extends CssImageStyle {
}
