package com.tencent.qqlivetv.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/** A column of rows; each row may hold its own selected sub position. */
public class VerticalRowView extends VerticalGridView {
    private int selectedSubPosition;

    public VerticalRowView(Context context) {
        this(context, null);
    }

    public VerticalRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSelectedPositionWithSub(int position, int subPosition) {
        this.selectedSubPosition = subPosition;
        setSelectedPosition(position);
    }

    /** As setSelectedPositionWithSub, with the position kept inside the adapter's rows. */
    public void setSelectedPositionWithSubAutoAdjust(int position, int subPosition) {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        setSelectedPositionWithSub(Math.max(0, Math.min(position, count - 1)), subPosition);
    }

    public int getSelectedSubPosition() {
        return selectedSubPosition;
    }

    /**
     * The adapter of the rows: a bound row holder can be paired with the holder of the row it lies
     * in (the "previous" holder), and item hooks are told the position and payload of each bind.
     */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends android.support.v7.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements AdapterContext {
        private Object host;

        /** The page that owns the rows, handed to helpers when the adapter is attached. */
        public void setHost(Object host) {
            this.host = host;
        }

        public Object getHost() {
            return host;
        }

        /** The context that bound holders get: this adapter. */
        public AdapterContext getAdapterContext() {
            return this;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolderWithPrevious(holder, null, position);
            onBindViewHolderWithPayload(holder, position, 0);
        }

        /** Binds holder at position; rowHolder is the holder of the row it lies in, or null. */
        public void onBindViewHolderWithPrevious(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder rowHolder, int position) {
        }

        public void onUnbindViewHolderWithPrevious(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder rowHolder) {
        }

        @SuppressWarnings("unchecked")
        public void onBindViewHolderWithPayload(RecyclerView.ViewHolder holder, int position, int payload) {
            onBindItemPosition((T) holder, position, payload);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            onUnbindViewHolderWithPrevious(holder, null);
            onUnbindItem((T) holder);
        }

        public abstract void onBindItemPosition(T holder, int position, int payload);

        public abstract void onUnbindItem(T holder);

        @Override
        public void onAttachedToRecyclerView(android.support.v7.widget.RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            if (recyclerView instanceof RecyclerView) {
                onAttachedToRecyclerView((RecyclerView) recyclerView);
            }
        }

        /** The adapter was set on the app's rows view. */
        public void onAttachedToRecyclerView(RecyclerView rows) {
        }
    }
}
