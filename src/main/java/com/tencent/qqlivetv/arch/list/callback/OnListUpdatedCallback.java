package com.tencent.qqlivetv.arch.list.callback;

import com.tencent.qqlivetv.arch.list.update.ListUpdateListener;

import java.util.List;

/**
 * Called after a list's items were updated.
 */
public interface OnListUpdatedCallback<T> {
    /** items: the new list; listener: its changes (null when not known); diff: found by a diff. */
    void onListUpdated(List<?> items, ListUpdateListener listener, boolean diff, T data);
}
