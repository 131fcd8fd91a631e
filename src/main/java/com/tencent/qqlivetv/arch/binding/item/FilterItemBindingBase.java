package com.tencent.qqlivetv.arch.binding.item;

/**
 * Binds a filter item to its component.
 */
public class FilterItemBindingBase<C> {
}
