package com.tencent.qqlivetv.arch.css;

/**
 * Style of the status bar entries.
 */
public class CssStatusStyle extends CssImageStyle {
}
