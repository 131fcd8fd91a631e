package com.tencent.qqlivetv.arch.util;

/**
 * Adapter of items.
 */
public abstract class ItemAdapterBase {
}
