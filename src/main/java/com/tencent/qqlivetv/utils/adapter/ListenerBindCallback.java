package com.tencent.qqlivetv.utils.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Gives each bound view holder the listeners of a shared set.
 */
public class ListenerBindCallback extends ViewHolderCallback {
    private final ItemListenerSet listenerSet;

    public ListenerBindCallback(ItemListenerSet listenerSet) {
        this.listenerSet = listenerSet;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder) {
        listenerSet.bind(holder.itemView);
    }
}
