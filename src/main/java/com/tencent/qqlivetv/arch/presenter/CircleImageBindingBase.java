package com.tencent.qqlivetv.arch.presenter;

/**
 * Binds a circle image card's component; see the binding package's CircleImageBindingBase.
 */
public class CircleImageBindingBase<C> extends com.tencent.qqlivetv.arch.binding.CircleImageBindingBase<C> {
}
