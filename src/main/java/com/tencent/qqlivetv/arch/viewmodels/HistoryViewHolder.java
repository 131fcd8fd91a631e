package com.tencent.qqlivetv.arch.viewmodels;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlivetv.widget.AdapterContext;
import com.tencent.qqlivetv.widget.ModelRecycledPool;

/**
 * A list holder of one item view and the view model that drives it.
 */
public class HistoryViewHolder extends RecyclerView.ViewHolder {
    private BaseViewModel<?> mViewModel;
    private ModelRecycledPool mRecycledPool;
    private AdapterContext mAdapterContext;

    /** getState: the view model is not bound to an owner's lifecycle. */
    public static final int STATE_UNBOUND = 0;
    /** getState: the view model is bound to an owner's lifecycle. */
    public static final int STATE_BOUND = 1;

    public HistoryViewHolder(View itemView) {
        super(itemView);
    }

    /** A holder of the view model's root view. */
    public HistoryViewHolder(BaseViewModel<?> viewModel) {
        super(viewModel.getRootView());
        mViewModel = viewModel;
    }

    public BaseViewModel<?> getViewModel() {
        return mViewModel;
    }

    public void setViewModel(BaseViewModel<?> viewModel) {
        mViewModel = viewModel;
    }

    public BaseViewModel<?> getItemViewModel() {
        return mViewModel;
    }

    /** The pool the holder's view and view model go back to. */
    public void setRecycledPool(ModelRecycledPool pool) {
        mRecycledPool = pool;
    }

    public ModelRecycledPool getRecycledPool() {
        return mRecycledPool;
    }

    /** The adapter that binds this holder, while it is bound; null once it is recycled. */
    public void setAdapterContext(AdapterContext adapterContext) {
        mAdapterContext = adapterContext;
    }

    public AdapterContext getAdapterContext() {
        return mAdapterContext;
    }

    /** STATE_BOUND while the holder's view model is bound to an owner's lifecycle, else STATE_UNBOUND. */
    public int getState() {
        return mViewModel != null && mViewModel.isBound() ? STATE_BOUND : STATE_UNBOUND;
    }
}
