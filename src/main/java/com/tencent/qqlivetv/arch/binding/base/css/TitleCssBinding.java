package com.tencent.qqlivetv.arch.binding.base.css;

/**
 * Binds a style's title to a component.
 */
public class TitleCssBinding<T> {
    public static <T> TitleCssBinding<T> create() { return new TitleCssBinding<>(); }
}
