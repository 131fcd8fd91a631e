package com.tencent.qqlivetv.arch.holder;

/**
 * Holds a card's component and the data bound to it; see the binding package's ComponentHolder.
 */
public class ComponentHolder<T> extends com.tencent.qqlivetv.arch.binding.ComponentHolder<T> {
}
