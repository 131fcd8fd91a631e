package com.tencent.qqlivetv.arch.list.callback;

/**
 * Called after a list's items were updated.
 */
public interface OnListUpdatedCallback<T> {
}
