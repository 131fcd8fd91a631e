package com.tencent.qqlivetv.arch.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.ViewModelFactory;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.widget.ModelRecycledPool;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Adapter of items: each row is a view model that ViewModelFactory makes for the row's view type
 * (from the recycled pool). A bound row shows its item (getItem), hands its clicks to the click
 * listener and follows the lifecycle of the adapter's owner (getLifecycle).
 */
public abstract class ItemAdapterBase extends RecyclerView.Adapter<HistoryViewHolder> {
    private final Set<HistoryViewHolder> boundHolders = new LinkedHashSet<>();
    private View.OnClickListener clickListener;

    /** The item of the row at position. */
    public abstract Object getItem(int position);

    /** A stable id of an item; its position by default. */
    public long getItemId(int position, Object item) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return getItemId(position, getItem(position));
    }

    /** The pool the rows' view models are taken from; null for the shared one. */
    public ModelRecycledPool getRecycledPool() {
        return null;
    }

    /** The owner whose lifecycle the rows follow; null while there is none. */
    public ComponentBinder getLifecycle() {
        return null;
    }

    /** The listener of the rows' clicks. */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        for (HistoryViewHolder holder : boundHolders) {
            holder.getViewModel().setOnClickListener(clickListener);
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewModelFactory.createHolder(parent, viewType, getRecycledPool());
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        BaseViewModel<?> viewModel = holder.getViewModel();
        bindItem(viewModel, position);
        viewModel.setOnClickListener(clickListener);
        if (getLifecycle() != null) {
            viewModel.bindLifecycle(getLifecycle());
        }
        boundHolders.add(holder);
    }

    @Override
    public void onViewRecycled(HistoryViewHolder holder) {
        super.onViewRecycled(holder);
        boundHolders.remove(holder);
        holder.getViewModel().setOnClickListener(null);
        holder.getViewModel().unbindLifecycle(getLifecycle());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bindItem(BaseViewModel viewModel, int position) {
        viewModel.updateViewData(getItem(position));
    }

    /** The rows follow the owner's lifecycle. */
    public void bindLifecycle(ComponentBinder owner) {
        for (HistoryViewHolder holder : boundHolders) {
            holder.getViewModel().bindLifecycle(owner);
        }
    }

    /** The rows stop following the owner's lifecycle. */
    public void unbindLifecycle(ComponentBinder owner) {
        for (HistoryViewHolder holder : boundHolders) {
            holder.getViewModel().unbindLifecycle(owner);
        }
    }

    /** The bound rows show their items again. */
    public void rebindItems() {
        for (HistoryViewHolder holder : boundHolders) {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                bindItem(holder.getViewModel(), position);
            }
        }
    }

    /** The bound rows let go of their items and of the owner's lifecycle. */
    public void unbindItems() {
        for (HistoryViewHolder holder : new ArrayList<>(boundHolders)) {
            holder.getViewModel().unbindLifecycle(getLifecycle());
        }
    }
}
