/*
 * Builds one process-wide ModelRecycledPool in a static initializer. It wires the pool's
 * ViewFactory to ViewModelFactory and sets per-class caps in ObjectPools and a holder pool size of
 * 70. The getPool overloads all funnel into the four-argument version. That version hands out the
 * shared pool itself when pooling is disabled, and otherwise asks ModelRecycledPoolFactory for a
 * pool based on it. The other static methods delegate to the shared pool.
 */
package com.tencent.qqlivetv.widget;

import android.view.View;

import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.viewmodels.ViewModelFactory;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class ModelRecycledPools {

    private static final ModelRecycledPool pool;

    static {
        // Locks on the ModelRecycledPool class while the shared pool is built and configured.
        synchronized (ModelRecycledPool.class) {
            pool = new ModelRecycledPool();
            pool.setViewFactory(new ModelRecycledPool.ViewFactory() {

                // Custom view types take the HiveView and view-model path in obtainViewHolder.
                @Override
                public boolean isSupportedType(int viewType) {
                    return ViewModelFactory.isCustomView(viewType);
                }

                // Only types that have a view model are handled by obtainViewHolder at all.
                @Override
                public boolean isRecyclableType(int viewType) {
                    return ViewModelFactory.hasViewModel(viewType);
                }

                @Override
                public HiveView createHiveView() {
                    return new HiveView(ApplicationConfig.getAppContext());
                }

                @Override
                public BaseViewModel<?> createViewModel(int viewType, View view) {
                    return ViewModelFactory.createViewModelForView(viewType, view);
                }
            });

            com.tencent.qqlivetv.lang.pool.ObjectPools.setMaxPoolSize(DrawableElement.class, 700);
            com.tencent.qqlivetv.lang.pool.ObjectPools.setMaxPoolSize(HiveNode.class, 500);
            com.tencent.qqlivetv.lang.pool.ObjectPools.setMaxPoolSize(com.lanvenex.video.hive.element.PooledElement.class, 120);
            com.tencent.qqlivetv.lang.pool.ObjectPools.setMaxPoolSize(com.lanvenex.video.ui.canvas.CanvasBackground.class, 30);
            com.tencent.qqlivetv.lang.pool.ObjectPools.setMaxPoolSize(com.lanvenex.video.ui.canvas.CanvasForeground.class, 80);
            com.tencent.qqlivetv.lang.pool.ObjectPools.setMaxPoolSize(HiveElement.class, 60);
            com.tencent.qqlivetv.lang.pool.ObjectPools.setMaxPoolSize(com.lanvenex.video.ui.canvas.CanvasBorder.class, 60);

            // Calls the static forwarder, which reaches the base onPoolUpdate; the pool's own
            // override of it does nothing.
            setMaxRecycledViews(70);
        }
    }

    public static ModelRecycledPool getPool(ComponentBinder componentBinder) {
        return getPool(componentBinder, null, null);
    }

    public static ModelRecycledPool getPool() {
        return getPool(null);
    }

    public static ModelRecycledPool getPool(ComponentBinder componentBinder, boolean poolEnabled) {
        return getPool(componentBinder, null, null, poolEnabled);
    }

    public static ModelRecycledPool getPool(ComponentBinder componentBinder, ModelRecycledPool.ViewHolderCreator vhc,
            Class type) {
        return getPool(componentBinder, vhc, type, true);
    }

    public static ModelRecycledPool getPool(ComponentBinder componentBinder, ModelRecycledPool.ViewHolderCreator vhc,
            Class type, boolean poolEnabled) {

        // With pooling disabled, callers get the shared pool and ModelRecycledPoolFactory is
        // skipped.
        if (!poolEnabled) {
            return pool;
        }

        return ModelRecycledPoolFactory.getPool(componentBinder, pool, vhc, type, poolEnabled);
    }

    public static HiveView obtainView() {
        return pool.acquireView();
    }

    public static void setMaxRecycledViews(int size) {
        pool.setMaxRecycledViews(size);
    }

    /**
     * Trims rather than empties the pool: the holder pool shrinks only above 100, and the LRU pool
     * gets its low-memory handling.
     */
    public static void clearPool() {
        pool.trimToSize();
    }

    public static void enablePool(boolean enabled) {
        pool.setPoolEnabled(enabled);
    }
}
