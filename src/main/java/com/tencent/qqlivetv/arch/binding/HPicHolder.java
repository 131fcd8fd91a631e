package com.tencent.qqlivetv.arch.binding;

/**
 * Holds a picture component and its typed data.
 */
public class HPicHolder<C, D> extends ComponentHolder<C> {
    @SuppressWarnings("unchecked")
    @Override
    public D getData() {
        return (D) super.getData();
    }
}
