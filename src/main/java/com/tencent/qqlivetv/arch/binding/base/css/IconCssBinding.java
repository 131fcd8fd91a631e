package com.tencent.qqlivetv.arch.binding.base.css;

/**
 * Binds a style's icon to a component.
 */
public class IconCssBinding<T> {
    public static <T> IconCssBinding<T> create() { return new IconCssBinding<>(); }
}
