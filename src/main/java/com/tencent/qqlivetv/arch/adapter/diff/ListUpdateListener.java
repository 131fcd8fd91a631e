package com.tencent.qqlivetv.arch.adapter.diff;

import com.tencent.qqlivetv.listdiff.ListUpdateCallback;
import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * The changes that a list update found, handed on to a callback or straight to an adapter.
 */
public interface ListUpdateListener extends com.tencent.qqlivetv.arch.list.update.ListUpdate {
    void dispatchUpdatesTo(ListUpdateCallback callback);

    void notifyAdapter(RecyclerView.Adapter adapter);

    @Override
    boolean isEmpty();
}
