/*
 * Creates view models for a view type from ViewModelRegistry, either with a new view under a
 * parent or around an existing view, and creates the HistoryViewHolder rows that carry them.
 * Holder creation first asks a ModelRecycledPool for a recycled holder and makes that pool the
 * parent list's recycled view pool. Only when the pool gives no holder are a new view model and
 * holder built. bindViewPool gives an existing holder a pool and lets the pool bind a view model
 * when the holder has none.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.component.ComponentHost;
import com.lanvenex.video.widget.TvRecyclerViewGroup;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
import com.tencent.qqlivetv.lang.trace.PerfTrace;
import com.tencent.qqlivetv.widget.ModelRecycledPool;
import com.tencent.qqlivetv.widget.ModelRecycledPools;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.ViewGroupWrapper;

/**
 * view model工厂类
 */

public class ViewModelFactory {
    public static BaseViewModel<?> createViewModel(ViewGroup parent, int viewType) {
        // A registered class gets the registry's layout id; the fallback DefaultViewModel is
        // created without one, and the fallback is logged with the view type.
        BaseViewModel<?> viewModel = null;
        try {
            Class cls = ViewModelRegistry.getViewModelClass(viewType);
            if (cls != null) {
                viewModel = (BaseViewModel) cls.newInstance();
                viewModel.createView(parent, ViewModelRegistry.getLayoutId(viewType));
            }
        } catch (InstantiationException e) {
            TVCommonLog.e("TVViewModelFactory", "InstantiationException=" + e.getMessage());
        } catch (IllegalAccessException e) {
            TVCommonLog.e("TVViewModelFactory", "IllegalAccessException=" + e.getMessage());
        }
        if (viewModel == null) {
            TVCommonLog.e("TVViewModelFactory", "create no view model, use default type:" + viewType);
            viewModel = new DefaultViewModel();
            viewModel.createView(parent);

        }
        return viewModel;
    }

    /**
     * Unlike createViewModel, there is no fallback: an unregistered or unconstructible type throws
     * IllegalArgumentException, and the given view becomes the root instead of being created.
     */
    public static BaseViewModel<?> createViewModelForView(int viewType, View view) {
        BaseViewModel<?> viewModel = null;
        try {
            Class cls = ViewModelRegistry.getViewModelClass(viewType);
            if (cls != null) {
                viewModel = (BaseViewModel) cls.newInstance();
            }
        } catch (InstantiationException e) {
            TVCommonLog.e("TVViewModelFactory", "InstantiationException=" + e.getMessage());
        } catch (IllegalAccessException e) {
            TVCommonLog.e("TVViewModelFactory", "IllegalAccessException=" + e.getMessage());
        }
        if (viewModel == null) {
            throw new IllegalArgumentException("Cannot create view model for " + viewType);
        }
        viewModel.setRootView(view);
        return viewModel;
    }

    /**
     * False for an unregistered type, true only when the registered class is a ComponentHost
     * subtype.
     */
    public static boolean isCustomView(int viewType) {
        Class cls = ViewModelRegistry.getViewModelClass(viewType);
        return cls != null && (ComponentHost.class.isAssignableFrom(cls));
    }

    public static boolean hasViewModel(int viewType) {
        return ViewModelRegistry.getViewModelClass(viewType) != null;
    }

    /**
     * A null pool is replaced by ModelRecycledPools.getPool(null); new rows are plain
     * HistoryViewHolders wrapping the view model's root view.
     */
    public static HistoryViewHolder createHolder(ViewGroup parent, int viewType, ModelRecycledPool pool) {
        if (pool == null) {
            pool = ModelRecycledPools.getPool(null);
        }
        return createHolderWithFactory(parent, viewType, (View itemView) -> new HistoryViewHolder(itemView), pool, null);
    }

    public static <T extends HistoryViewHolder> T createHolderWithFactory(ViewGroup parent, int viewType, ModelRecycledPool.ViewHolderCreator<T> creator, ModelRecycledPool pool, Class<T> clazz) {
        return createHolderInternal(parent, viewType, creator, pool, clazz, true);
    }

    public static <T extends HistoryViewHolder> T createHolderInternal(ViewGroup parent, int viewType, ModelRecycledPool.ViewHolderCreator<T> creator, ModelRecycledPool pool, Class<T> clazz, boolean useDefaultPool) {
        PerfTrace.begin("createVMH");
        T holder = null;

        // Without a pool, a default one is fetched, keyed with the creator and class when a
        // creator is given.
        if (pool == null) {
            if (creator != null) {
                pool = ModelRecycledPools.getPool(null, creator, clazz, false);
            } else {
                pool = ModelRecycledPools.getPool(null, false);
            }
        }

        // 先尝试从RecycledViewPool取holder
        if (useDefaultPool) {
            holder = (T) pool.getViewHolder(viewType, creator, clazz, true);

            // The wrapper is unwrapped so the instanceof checks below see the real list; the
            // unwrapped parent is also what a new view model is created under.
            if (parent instanceof ViewGroupWrapper) {
                parent = ((ViewGroupWrapper) parent).getTrueImpl();
            }

            if (parent instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) parent;
                // A list that already has a ModelRecycledPool keeps it, even if it is not this
                // pool.
                if (!(rv.getRecycledViewPool() instanceof ModelRecycledPool)) {
                    rv.setRecycledViewPool(pool);
                }
            } else if (parent instanceof TvRecyclerViewGroup) {
                TvRecyclerViewGroup group = (TvRecyclerViewGroup) parent;
                if (!(group.getRecycledViewPool() instanceof ModelRecycledPool)) {
                    group.setRecycledViewPool(pool);
                }
            }
        }

        if (holder == null) {
            BaseViewModel<?> viewModel;
            // A parent that is not a ViewGroupWrapper is wrapped for the creation call and the
            // wrapper released right after. When a holder has to be built, creator must be
            // non-null or creator.create throws NullPointerException.
            if (!(parent instanceof ViewGroupWrapper)) {
                ViewGroupWrapper wrapper = ViewGroupWrapper.obtain(parent);
                viewModel = createViewModel(wrapper, viewType);
                wrapper.release();
            } else {
                viewModel = createViewModel(parent, viewType);
            }
            // Set before the holder is made, so the view model's getViewPool returns this pool and
            // not a key lookup.
            viewModel.setViewPool(pool);
            holder = creator.create(viewModel.getRootView());
            holder.setViewModel(viewModel);
        }

        PerfTrace.end();
        return holder;
    }

    public static void bindViewPool(HistoryViewHolder holder, ModelRecycledPool pool) {
        // The holder keeps the pool exactly as passed, null included; only the binding below falls
        // back to the default pool, and only when the holder has no view model yet.
        holder.setRecycledPool(pool);
        if (holder.getViewModel() != null) return;

        if (pool == null) {
            pool = ModelRecycledPools.getPool(null, false);
        }
        pool.bindViewModel(holder);
    }
}
