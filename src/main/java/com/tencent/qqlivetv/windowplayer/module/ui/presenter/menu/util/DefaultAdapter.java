/*
 * Keeps its own copy of the items and one selection index, and rebinds only the rows that gain or
 * lose the selection. Subclasses draw each row in onBindItem, after the base has set the row's
 * selected state and click listener.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu list adapter over a list of items with one selected position; clicks on an item view go
 * to the callback.
 */
public abstract class DefaultAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Told of clicks on the adapter's item views.
     */
    public static class Callback {
        public void onClick(View view) {
        }
    }

    private final List<T> items = new ArrayList<>();
    private int selection = -1;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Rebinds the old row and the new row only when each lies inside the list, so -1 or a stale
     * index is stored without a redraw; for example, moving from 2 to 5 with four items rebinds
     * only row 2.
     */
    public void setSelection(int position) {
        int old = selection;
        selection = position;
        if (old >= 0 && old < items.size()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setSelected(position == selection);
        // The callback is read at click time, so one set after binding still gets the click; with
        // none set, the click is dropped.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(v);
            }
        });
        onBindItem(holder, getItem(position), position);
    }

    protected abstract void onBindItem(VH holder, T item, int position);
}
