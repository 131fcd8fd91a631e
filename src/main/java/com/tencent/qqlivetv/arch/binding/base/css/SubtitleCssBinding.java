package com.tencent.qqlivetv.arch.binding.base.css;

/**
 * Binds a style's subtitle to a component.
 */
public class SubtitleCssBinding<T> {
    public static <T> SubtitleCssBinding<T> create() { return new SubtitleCssBinding<>(); }
}
