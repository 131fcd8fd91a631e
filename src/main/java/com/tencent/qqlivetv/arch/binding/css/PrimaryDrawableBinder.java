package com.tencent.qqlivetv.arch.binding.css;

/**
 * Binds a style's primary drawable to a component.
 */
public class PrimaryDrawableBinder<T> {
    public static <T> PrimaryDrawableBinder<T> create() { return new PrimaryDrawableBinder<>(); }
}
