/*
 * Serves a list of already built view holders to a RecyclerView. Each holder is its own view type,
 * keyed by its identity hash, so creating a view just hands back that holder. Inserts and removals
 * notify the list, and each bind wires click and focus changes to the callback.
 */
package com.tencent.qqlivetv.utils.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter whose items are ready-made view holders; the callback hears them bound,
 * clicked and focused.
 */
public class ViewHolderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<VH> items = new ArrayList<>();
    private ViewHolderCallback callback;

    public void setCallback(ViewHolderCallback callback) {
        this.callback = callback;
    }

    public void add(VH holder, int index) {
        // Out-of-range indexes are clamped: with 3 items, index 9 appends at 3 and index -2
        // inserts at 0.
        int position = Math.max(0, Math.min(index, items.size()));
        items.add(position, holder);
        notifyItemInserted(position);
    }

    public void remove(VH holder) {
        int position = items.indexOf(holder);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<VH> getItems() {
        return Collections.unmodifiableList(items);
    }

    @Override
    public int getItemViewType(int position) {
        return System.identityHashCode(items.get(position));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type came from getItemViewType, so this match finds the same holder; a type
        // with no holder left in the list throws.
        for (VH holder : items) {
            if (System.identityHashCode(holder) == viewType) {
                return holder;
            }
        }
        throw new IllegalStateException("No holder for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Without a callback no listeners are set, so clicks and focus changes go unreported.
        if (callback == null) {
            return;
        }
        callback.onBind(holder);
        holder.itemView.setOnClickListener(v -> callback.onClick(holder));
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> callback.onFocusChange(holder, hasFocus));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
