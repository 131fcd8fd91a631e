package com.tencent.qqlivetv.arch.util;

/**
 * Binds an adapter to a recycler view.
 */
public final class RecyclerViewBinder {
    public static class Builder<T> {}
}
