/*
 * Keeps its own copy of an item list and notifies the whole list whenever the data is replaced.
 * Every bind goes to each registered ViewHolderCallback. Subclasses supply onCreateViewHolder.
 */
package com.tencent.qqlivetv.utils.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter over a list of items, whose bound view holders go to its callbacks.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Object> items = new ArrayList<>();
    private final List<ViewHolderCallback> callbacks = new ArrayList<>();

    public void addItemCallback(ViewHolderCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Copies the given items rather than keeping the caller's list; null just empties the adapter.
     * The whole list is then redrawn.
     */
    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Gives null for any position outside 0 to size-1 instead of throwing.
     */
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Forwards with an empty payload list, so both bind paths reach the callbacks.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Callbacks run in the order they were added; the position and payloads are not passed on.
        for (ViewHolderCallback callback : callbacks) {
            callback.onBind(holder);
        }
    }
}
