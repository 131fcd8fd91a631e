package com.tencent.qqlivetv.detail.list;

import android.arch.core.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A detail unit's list (the videos of a play list, for one) with the position picked in it and
 * listeners that hear how its content changes. snapshot and map give new lists of the current
 * content that keep neither the listeners nor later changes.
 */
public class DataList<T> extends com.tencent.qqlivetv.detail.collection.DataList<T> {
    private final List<DataListListener> listeners = new ArrayList<>();
    private int selection = -1;

    public DataList() {
    }

    public DataList(Collection<? extends T> items) {
        if (items != null) {
            addAll(items);
        }
    }

    public void addListener(DataListListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DataListListener listener) {
        listeners.remove(listener);
    }

    /** A copy of the current content with the same selection. */
    public DataList<T> snapshot() {
        DataList<T> copy = new DataList<>(this);
        copy.selection = selection;
        return copy;
    }

    /** The content converted one by one, in order, with the same selection. */
    public <R> DataList<R> map(Function<? super T, ? extends R> function) {
        DataList<R> result = new DataList<>();
        for (T item : this) {
            result.add(function.apply(item));
        }
        result.selection = selection;
        return result;
    }

    /** Picks a position; one out of the list clears the selection to -1. */
    public void select(int position) {
        selection = position >= 0 && position < size() ? position : -1;
    }

    public int getSelection() {
        return selection;
    }

    /**
     * Replaces the content and tells the listeners the ranges that changed: the common length is
     * changed, the rest inserted or removed, then the diff is finished.
     */
    public void setItems(List<? extends T> items) {
        int oldSize = size();
        clear();
        if (items != null) {
            addAll(items);
        }
        int newSize = size();
        int common = Math.min(oldSize, newSize);
        if (selection >= newSize) {
            selection = -1;
        }
        for (DataListListener listener : new ArrayList<>(listeners)) {
            if (common > 0) {
                listener.onChanged(0, common);
            }
            if (newSize > oldSize) {
                listener.onInserted(oldSize, newSize - oldSize);
            } else if (oldSize > newSize) {
                listener.onRemoved(newSize, oldSize - newSize);
            }
            listener.onDiffFinished();
        }
    }
}
