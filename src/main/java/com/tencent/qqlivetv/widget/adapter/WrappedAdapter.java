/*
 * Forwards every adapter call to one wrapped adapter. At construction it registers an observer on
 * that adapter, so each change notice the wrapped adapter sends is sent again from this adapter to
 * whatever observes it. Item count, view types, ids and holders all come from the wrapped adapter,
 * so both describe the same positions.
 */
package com.tencent.qqlivetv.widget.adapter;

import android.view.ViewGroup;

import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.List;

/** Hands every call on to the adapter it wraps, and passes its change notices on. */
public class WrappedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept with its holder type widened to ViewHolder, so holders made by it can be passed back to
     * it from the forwarding methods.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    @SuppressWarnings("unchecked")
    public WrappedAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this.wrapped = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // Stable ids are copied once here; a later change on the wrapped adapter is not picked up.
        setHasStableIds(adapter.hasStableIds());
        // Registered in the constructor, so the wrapper already passes on every notice the wrapped
        // adapter sends from then on.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Each moved item is sent as its own single move. For example, fromPosition 2,
                // toPosition 5 and itemCount 3 become the moves 2 to 5, 3 to 6 and 4 to 7.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        wrapped.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrapped.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewDetachedFromWindow(holder);
    }
}
