package com.tencent.qqlivetv.arch.binding.base.css;

/**
 * Binds a style's background to a component.
 */
public class BackgroundCssBinding<T> {
    public static <T> BackgroundCssBinding<T> create() { return new BackgroundCssBinding<>(); }
}
