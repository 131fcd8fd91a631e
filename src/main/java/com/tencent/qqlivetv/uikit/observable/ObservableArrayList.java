/*
 * Keeps a list that reports its own edits to listeners. Each overridden mutator calls super, then
 * record adds one change (type, start position, count) to mPending. With no batch open, record
 * flushes at once. beginBatch and endBatch nest through mBatchDepth, and only the outermost
 * endBatch flushes, so every change made inside a batch reaches listeners as one collection. flush
 * gives each listener the copied changes through onItemsChanged, then onChanged. removeAll,
 * retainAll and removeIf report the whole old content removed and the whole new content inserted,
 * not the exact positions.
 */
package com.tencent.qqlivetv.uikit.observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * An ArrayList that tells its listeners of each change. Between beginBatch and endBatch the
 * changes are collected and told once, at endBatch.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableChange {

    /** Told of the changes of an ObservableArrayList. */
    public interface Listener<T> {
        /**
         * Called right after onItemsChanged for the same flush, once per flush, however many
         * changes that flush carried.
         */
        void onChanged(ObservableArrayList<T> list);

        void onItemsChanged(ObservableArrayList<T> list,
                Collection<com.tencent.qqlivetv.uikit.observable.change.ObservableChange> changes);
    }

    /**
     * Holds no nulls or duplicates, because addListener checks both. flush iterates a copy, so a
     * listener may add or remove listeners from inside its callback.
     */
    private final List<Listener<T>> mListeners = new ArrayList<>();
    private final List<com.tencent.qqlivetv.uikit.observable.change.ObservableChange> mPending = new ArrayList<>();
    /**
     * Number of open beginBatch calls. endBatch never takes it below 0, so an extra endBatch is
     * ignored.
     */
    private int mBatchDepth;

    public void addListener(Listener<T> listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Listener<T> listener) {
        mListeners.remove(listener);
    }

    public void beginBatch() {
        mBatchDepth++;
    }

    public void endBatch() {
        // Nested batches: after two beginBatch calls, the first endBatch leaves depth 1 and
        // flushes nothing; the second brings it to 0 and flushes.
        if (mBatchDepth > 0 && --mBatchDepth == 0) {
            flush();
        }
    }

    private void record(int type, int position, int count, int toPosition) {
        // Empty edits are dropped unless the type is TYPE_MOVED, e.g. clear on an empty list or
        // addAll of an empty collection.
        if (count <= 0 && type != com.tencent.qqlivetv.uikit.observable.change.ObservableChange.TYPE_MOVED) {
            return;
        }
        mPending.add(new com.tencent.qqlivetv.uikit.observable.change.ObservableChange(type, position, count, toPosition, null));
        if (mBatchDepth == 0) {
            flush();
        }
    }

    private void flush() {
        if (mPending.isEmpty()) {
            return;
        }
        // Pending changes are copied and cleared before listeners run. A change a listener makes
        // then gets its own record and flush instead of joining this delivery.
        List<com.tencent.qqlivetv.uikit.observable.change.ObservableChange> changes =
                Collections.unmodifiableList(new ArrayList<>(mPending));
        mPending.clear();
        for (Listener<T> listener : new ArrayList<>(mListeners)) {
            listener.onItemsChanged(this, changes);
            listener.onChanged(this);
        }
    }

    @Override
    public boolean add(T t) {
        super.add(t);
        // size() is read after super.add, so size() - 1 is the new item's position.
        record(2, size() - 1, 1, 0);
        return true;
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
        record(2, index, 1, 0);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        int start = size();
        boolean changed = super.addAll(c);
        // start is taken before super.addAll. For example, 3 items plus 2 added gives start 3 and
        // count 2.
        record(2, start, c.size(), 0);
        return changed;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        boolean changed = super.addAll(index, c);
        record(2, index, c.size(), 0);
        return changed;
    }

    @Override
    public T set(int index, T element) {
        T old = super.set(index, element);
        record(1, index, 1, 0);
        return old;
    }

    @Override
    public T remove(int index) {
        T old = super.remove(index);
        record(4, index, 1, 0);
        return old;
    }

    @Override
    public boolean remove(Object o) {
        int index = indexOf(o);
        if (index < 0) {
            return false;
        }
        // Delegates to remove(int), which does the recording, so exactly one change is recorded.
        remove(index);
        return true;
    }

    @Override
    public void clear() {
        // The size is read before super.clear because afterwards it is 0.
        int count = size();
        super.clear();
        record(4, 0, count, 0);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        record(4, fromIndex, toIndex - fromIndex, 0);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        int oldSize = size();
        boolean changed = super.removeAll(c);
        if (changed) {
            recordReplaced(oldSize);
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        int oldSize = size();
        boolean changed = super.retainAll(c);
        if (changed) {
            recordReplaced(oldSize);
        }
        return changed;
    }

    @Override
    public boolean removeIf(Predicate<? super T> filter) {
        int oldSize = size();
        boolean changed = super.removeIf(filter);
        if (changed) {
            recordReplaced(oldSize);
        }
        return changed;
    }

    @Override
    public void sort(Comparator<? super T> c) {
        super.sort(c);
        // Records one type-1 change over every position, because sorting may move any item.
        record(1, 0, size(), 0);
    }

    private void recordReplaced(int oldSize) {
        // The batch makes both changes go out in one flush. For example, 5 items with 2 removed
        // gives (4, 0, 5) then (2, 0, 3). Inside an outer batch, they join that batch's pending
        // changes instead.
        beginBatch();
        record(4, 0, oldSize, 0);
        record(2, 0, size(), 0);
        endBatch();
    }
}
