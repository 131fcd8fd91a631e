package com.tencent.qqlivetv.arch.util;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.util.DiffUtil;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;

import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.ViewModelFactory;
import com.tencent.qqlivetv.utils.adapter.ItemEventListener;
import com.tencent.qqlivetv.utils.adapter.OnItemFocusChangeListener;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a list: holds the items, hands each one to the view model of its row (a
 * HistoryViewHolder), remembers the selected row and whether the list has focus, and reports the
 * rows' focus changes. Subclasses create the rows.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> data = new ArrayList<>();
    private LifecycleOwner lifecycleOwner;
    private OnItemFocusChangeListener focusChangeListener;
    private int selection = -1;
    private boolean hasFocus = false;
    private ItemEventListener callback;

    /** Replaces the items (null clears them) and redraws the list. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the items (null clears them) and tells the list only what changed: items are
     * matched by getItemId and compared with areContentsTheSame.
     */
    public void setItems(List<? extends T> items) {
        final List<T> old = new ArrayList<>(data);
        final List<T> next = new ArrayList<>();
        if (items != null) {
            next.addAll(items);
        }
        DiffUtil.DiffResult diff = ItemListDiff.calculate(old, next, this::getItemId, this::areContentsTheSame);
        data.clear();
        data.addAll(next);
        diff.dispatchUpdatesTo(this);
    }

    public List<T> getData() {
        return data;
    }

    /** The item at position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Marks a row as selected; the old and the new row are redrawn when it changes. */
    public void setSelection(int position) {
        if (selection == position) {
            return;
        }
        int old = selection;
        selection = position;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public int getSelection() {
        return selection;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public boolean hasFocus() {
        return hasFocus;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    /** Told of the rows' clicks, focus changes and touches. */
    public void setCallback(ItemEventListener callback) {
        this.callback = callback;
    }

    /** An item info's row is of the view type that its view's type and sub type name. */
    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        if (item instanceof ItemInfo && ((ItemInfo) item).view != null) {
            ItemInfo info = (ItemInfo) item;
            return ViewModelRegistry.getViewType(0, info.view.viewType, info.view.subViewType);
        }
        return super.getItemViewType(position);
    }

    /** A row is the view model of its view type, in a HistoryViewHolder. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(ViewModelFactory.createViewModel(parent, viewType));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BaseViewModel viewModel = holder instanceof HistoryViewHolder ? ((HistoryViewHolder) holder).getViewModel() : null;
        bindItem(position, getItem(position), viewModel);
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focused) {
                if (focusChangeListener != null) {
                    focusChangeListener.onItemFocusChanged(holder, focused);
                }
                if (callback != null) {
                    callback.onItemFocusChange(holder, focused);
                }
            }
        });
        if (callback != null) {
            holder.itemView.setOnClickListener(v -> callback.onItemClick(holder));
            holder.itemView.setOnTouchListener((View v, MotionEvent event) -> callback.onItemTouch(holder, event));
        }
    }

    /** Hands an item to the view model of its row; nothing when either is missing. */
    @SuppressWarnings("unchecked")
    public void bindItem(int position, T item, BaseViewModel viewModel) {
        if (viewModel != null && item instanceof ItemInfo && isFeatureEnabled()) {
            // An item info is bound as such, then shown as the model's data.
            viewModel.setItemInfo((ItemInfo) item);
            viewModel.updateViewData(viewModel.adapt(item));
            return;
        }
        if (viewModel != null && item != null && isFeatureEnabled()) {
            viewModel.updateViewData(item);
        }
    }

    /** Whether bindItem hands the items to the view models; subclasses that bind themselves say no. */
    protected boolean isFeatureEnabled() {
        return true;
    }

    /** Whether two versions of an item show the same; equality by default. */
    public boolean areContentsTheSame(T prev, T next) {
        return prev == null ? next == null : prev.equals(next);
    }

    /** A stable id of an item; its position by default. */
    public long getItemId(int position, T item) {
        return position;
    }
}
