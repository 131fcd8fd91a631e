package com.tencent.qqlivetv.arch.util;

import android.support.v7.util.DiffUtil;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.ViewModelFactory;
import com.tencent.qqlivetv.utils.adapter.OnItemClickAdapter;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of items.
 * Each item is shown by the view model its view type names (an item info's view type); the
 * adapter hands the items to them, tells the click listener of clicks and focus, and keeps whether
 * the list as a whole has focus. New data is compared with the old by getItemId and
 * areContentsTheSame, and only the changes are redrawn.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<HistoryViewHolder> {
    private final List<T> items = new ArrayList<>();
    private OnItemClickAdapter clickListener;
    private boolean listFocused = false;

    public void setData(List<? extends T> data) {
        final List<T> old = new ArrayList<>(items);
        final List<T> next = new ArrayList<>();
        if (data != null) {
            next.addAll(data);
        }
        DiffUtil.DiffResult diff = ItemListDiff.calculate(old, next, this::getItemId, this::areContentsTheSame);
        items.clear();
        items.addAll(next);
        diff.dispatchUpdatesTo(this);
    }

    public List<T> getData() {
        return items;
    }

    /** The item at the position, or null out of the list. */
    public T getItem(int position) {
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickAdapter listener) {
        this.clickListener = listener;
    }

    public void setListFocused(boolean focused) {
        this.listFocused = focused;
    }

    public boolean isListFocused() {
        return listFocused;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        if (item instanceof ItemInfo && ((ItemInfo) item).view != null) {
            return ((ItemInfo) item).view.viewType;
        }
        return 0;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(ViewModelFactory.createViewModel(parent, viewType));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        onBindViewModel(position, getItem(position), holder.getViewModel());
        bindListeners(holder);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty() || onPartialBind(position, getItem(position), holder.getViewModel()) <= 0) {
            onBindViewHolder(holder, position);
        }
    }

    /** Shows a changed item in part; returns how much was bound, 0 to bind it in full. */
    public int onPartialBind(int pos, T item, BaseViewModel vm) {
        return 0;
    }

    /** Hands the item to its view model: an item info is bound as such, then shown as the model's data. */
    @SuppressWarnings("unchecked")
    public void onBindViewModel(int pos, T item, BaseViewModel vm) {
        if (vm == null || item == null) {
            return;
        }
        if (item instanceof ItemInfo) {
            vm.setItemInfo((ItemInfo) item);
        }
        vm.updateViewData(vm.adapt(item));
    }

    private void bindListeners(final HistoryViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder);
            }
        });
        holder.itemView.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (clickListener != null) {
                clickListener.onItemFocus(holder, hasFocus);
            }
        });
    }

    /** A stable id of an item; its position by default. */
    public long getItemId(int position, T item) {
        return position;
    }

    /** Whether two versions of an item show the same; equality by default. */
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }
}
