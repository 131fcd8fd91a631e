package com.tencent.qqlivetv.arch.binding.base.css;

/**
 * Binds a style's left icon to a component.
 */
public class LeftIconCssBinding<T> {
    public static <T> LeftIconCssBinding<T> create() { return new LeftIconCssBinding<>(); }
}
