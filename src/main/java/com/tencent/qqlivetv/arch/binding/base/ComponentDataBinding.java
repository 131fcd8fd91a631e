package com.tencent.qqlivetv.arch.binding.base;

/**
 * Binds data to a component.
 */
public class ComponentDataBinding<T> {
}
