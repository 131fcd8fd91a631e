/*
 * Sets up a RecyclerView in one chain and returns the owner it was built for. The Builder gathers
 * the adapter, tag, view cache size and update callback, and build applies them to the view with
 * the adapter set last.
 */
package com.tencent.qqlivetv.arch.util;

import android.support.v7.widget.RecyclerView;

import com.tencent.qqlivetv.arch.list.callback.OnListUpdatedCallback;

/**
 * Binds an adapter to a recycler view.
 */
public final class RecyclerViewBinder {
    public static class Builder<T> {
        private final RecyclerView view;
        private final T owner;
        private RecyclerView.Adapter adapter;
        private Object tag;
        private int cacheSize = -1;
        private OnListUpdatedCallback<Object> updateCallback;

        /** owner: the adapter (or what holds it) bound to the view. */
        public Builder(RecyclerView view, T owner) {
            this.view = view;
            this.owner = owner;
            // An owner that is itself an adapter is used unless adapter() later replaces it.
            if (owner instanceof RecyclerView.Adapter) {
                adapter = (RecyclerView.Adapter) owner;
            }
        }

        public Builder<T> adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder<T> tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder<T> cacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder<T> updateCallback(OnListUpdatedCallback<Object> callback) {
            this.updateCallback = callback;
            return this;
        }

        /** Sets the adapter on the view; a DiffListAdapter tells the update callback of its updates. */
        public T build() {
            if (view == null) {
                // With no view nothing is applied and the owner comes back as is.
                return owner;
            }
            // The default of -1 leaves the view's cache size unchanged, while 0 is applied.
            if (cacheSize >= 0) {
                view.setItemViewCacheSize(cacheSize);
            }
            if (tag != null) {
                view.setTag(tag);
            }
            // The callback is handed over even when null, which clears one set earlier.
            if (adapter instanceof DiffListAdapter) {
                ((DiffListAdapter) adapter).setUpdateCallback(updateCallback);
            }
            view.setAdapter(adapter);
            return owner;
        }

        /** Takes the adapter off the view. */
        public static void unbind(RecyclerView view) {
            if (view != null) {
                view.setAdapter(null);
            }
        }
    }
}
