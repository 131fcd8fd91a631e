package com.tencent.qqlivetv.arch.binding.css;

/**
 * Binds a style's secondary drawable to a component.
 */
public class SecondaryDrawableBinder<T> {
    public static <T> SecondaryDrawableBinder<T> create() { return new SecondaryDrawableBinder<>(); }
}
