package com.tencent.qqlivetv.arch.presenter;

/**
 * Holds a picture card's component and the data bound to it; see the binding package's HPicHolder.
 */
public class HPicHolder<C, D> extends com.tencent.qqlivetv.arch.binding.HPicHolder<C, D> {
}
