package com.tencent.qqlivetv.arch.binding;

/**
 * Holds a view model's data and the observables bound to it.
 */
public class ViewModelHolder extends ComponentHolder<Object> {
}
