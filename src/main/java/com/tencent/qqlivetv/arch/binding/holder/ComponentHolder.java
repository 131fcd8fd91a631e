package com.tencent.qqlivetv.arch.binding.holder;

/**
 * Holds a component.
 */
public class ComponentHolder<T> {
    public static <T> ComponentHolder<T> obtain() { return new ComponentHolder<>(); }
}
