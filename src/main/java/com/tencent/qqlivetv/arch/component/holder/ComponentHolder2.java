package com.tencent.qqlivetv.arch.component.holder;

/**
 * Holds a component and binds a style to it.
 */
public class ComponentHolder2<T> {
    public static <T> ComponentHolder2<T> create() { return new ComponentHolder2<>(); }
}
