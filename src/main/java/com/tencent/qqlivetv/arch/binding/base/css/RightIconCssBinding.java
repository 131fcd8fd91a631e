package com.tencent.qqlivetv.arch.binding.base.css;

/**
 * Binds a style's right icon to a component.
 */
public class RightIconCssBinding<T> {
    public static <T> RightIconCssBinding<T> create() { return new RightIconCssBinding<>(); }
}
