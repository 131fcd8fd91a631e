package com.tencent.qqlivetv.arch.binding;

/**
 * Holds a component and the data bound to it.
 */
public class ComponentHolder<T> {
}
