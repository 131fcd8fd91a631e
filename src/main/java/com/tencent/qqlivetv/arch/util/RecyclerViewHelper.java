package com.tencent.qqlivetv.arch.util;

/**
 * Recycler view helpers.
 */
public final class RecyclerViewHelper {
}
