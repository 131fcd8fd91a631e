package com.tencent.qqlivetv.arch.binding;

/**
 * Holds a picture component and the data bound to it.
 */
public class HPicHolder<C, D> {
}
