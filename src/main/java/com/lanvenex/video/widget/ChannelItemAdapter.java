package com.lanvenex.video.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
import com.tencent.qqlivetv.arch.util.ItemAdapterBase;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a channel page's items: each shows in the card that its item's view type names
 * (ViewModelRegistry), bound to the item and its view data; a type with no card shows empty.
 */
class ChannelItemAdapter extends ItemAdapterBase {
    List<ChannelGroupItem> items = new ArrayList<>();
    private final ComponentBinder owner;

    ChannelItemAdapter(ComponentBinder owner) {
        this.owner = owner;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position).viewInfo;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemInfo itemInfo = items.get(position).itemInfo;
        return ViewModelRegistry.getViewType(0, itemInfo.view.viewType, itemInfo.view.subViewType);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.getViewModel().bindItemInfo(items.get(position).itemInfo);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public ComponentBinder getLifecycle() {
        return owner;
    }

    /** The card of the list that holds the clicked view; null for another view. */
    static HistoryViewHolder findCard(RecyclerView list, View clicked) {
        RecyclerView.ViewHolder holder = list == null ? null : list.findContainingViewHolder(clicked);
        return holder instanceof HistoryViewHolder ? (HistoryViewHolder) holder : null;
    }
}
