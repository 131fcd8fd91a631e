package com.tencent.qqlivetv.arch.binding.item;

import com.tencent.qqlivetv.arch.binding.ComponentHolder;

/**
 * Binds a filter item to its component.
 */
public class FilterItemBindingBase<C> extends ComponentHolder<C> {
}
