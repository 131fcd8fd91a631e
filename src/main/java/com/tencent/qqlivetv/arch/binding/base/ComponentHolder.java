package com.tencent.qqlivetv.arch.binding.base;

/**
 * Holds a component.
 */
public class ComponentHolder<T> {
    public static <T> ComponentHolder<T> create() { return new ComponentHolder<>(); }
}
