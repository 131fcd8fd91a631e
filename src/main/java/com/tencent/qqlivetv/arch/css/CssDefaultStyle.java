/*
 * Adds no members, so it behaves exactly as ColorBaseCss.
 */
package com.tencent.qqlivetv.arch.css;

public class CssDefaultStyle extends ColorBaseCss {
}
