package com.tencent.qqlivetv.widget;

import android.util.SparseIntArray;

/**
 * A recycled view pool that can also build and bind holders itself (onCreateViewHolder,
 * onBindViewHolder), so that holders can be made ahead of use. Recycled holders go through
 * recycleHolder (into the pool) and onHolderRecycled (once they are in it). The pool keeps at most
 * getPoolSize holders of each view type; getPoolCount is the number of view models it may keep.
 */
public abstract class BaseRecycledPool extends RecyclerView.RecycledViewPool {
    private static final int DEFAULT_POOL_SIZE = 5;
    private static final int DEFAULT_POOL_COUNT = 30;

    private final SparseIntArray knownTypes = new SparseIntArray();
    private int poolSize = DEFAULT_POOL_SIZE;
    private int poolCount = DEFAULT_POOL_COUNT;

    /** Builds a holder of the type ahead of use; null when this pool builds none. */
    public RecyclerView.ViewHolder onCreateViewHolder(int viewType) {
        return null;
    }

    /** Keeps a holder that was built ahead of use (prefetched) in the pool. */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        putRecycledView(holder);
    }

    /** Whether recycled holders are kept at all. */
    public boolean isItemViewRecyclable() {
        return true;
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        if (scrap == null || !isItemViewRecyclable()) {
            return;
        }
        recycleHolder(scrap);
    }

    /** Puts a holder into the pool. */
    protected void recycleHolder(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        if (knownTypes.indexOfKey(type) < 0) {
            knownTypes.put(type, 0);
            super.setMaxRecycledViews(type, poolSize);
        }
        super.putRecycledView(holder);
        onHolderRecycled(holder);
    }

    /** Called once a holder is in the pool. */
    protected void onHolderRecycled(RecyclerView.ViewHolder holder) {
    }

    /** The pool's size changes: at most size holders are kept of each view type. */
    public void onPoolUpdate(int size) {
        poolSize = Math.max(0, size);
        for (int i = 0; i < knownTypes.size(); i++) {
            super.setMaxRecycledViews(knownTypes.keyAt(i), poolSize);
        }
    }

    public int getPoolSize() {
        return poolSize;
    }

    public int getPoolCount() {
        return poolCount;
    }

    public void setPoolCount(int count) {
        poolCount = Math.max(0, count);
    }

    /** Empties the pool. */
    protected synchronized void clearAll() {
        clear();
    }

    /** The pool's views are let go when it is detached from its last list. */
    public void onDetach() {
        clearAll();
    }
}
