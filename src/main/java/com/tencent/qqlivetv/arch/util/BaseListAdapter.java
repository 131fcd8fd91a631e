package com.tencent.qqlivetv.arch.util;

/**
 * Adapter of a list.
 */
public abstract class BaseListAdapter<T> {
}
