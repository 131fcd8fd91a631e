package com.tencent.qqlivetv.tvglide.target;

import android.view.View;

/**
 * Measures the size a {@link ViewTarget} loads its resource at.
 */
public interface SizeResolver<T extends View>{
    /**
     * Called only when no layout is pending. Values of 0 or below keep the load waiting, except
     * Integer.MIN_VALUE.
     */
    int measureHeight(T obj);

    int measureWidth(T obj);
}
