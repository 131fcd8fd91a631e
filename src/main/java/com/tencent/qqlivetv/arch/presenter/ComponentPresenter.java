package com.tencent.qqlivetv.arch.presenter;

/**
 * Presents a card's component with its data; see the binding package's ComponentHolder.
 */
public class ComponentPresenter<C> extends com.tencent.qqlivetv.arch.binding.ComponentHolder<C> {
}
