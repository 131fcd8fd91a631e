package com.tencent.qqlivetv.arch.binding;

/**
 * Binds circle image data to its component.
 */
public class CircleImageBindingBase<C> extends HPicHolder<C, Object> {
}
