package com.tencent.qqlivetv.arch.list.update;

/**
 * The changes of a list update; the same as the diff adapter's listener.
 */
public interface ListUpdateListener extends com.tencent.qqlivetv.arch.adapter.diff.ListUpdateListener {
}
