package com.tencent.qqlivetv.arch.util;

/**
 * Adapter that diffs its list.
 */
public abstract class DiffListAdapter {
}
