package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

/**
 * A list part of the menu: it makes its list view once (createListView), binds its adapter and
 * tells the callback of selection (onItemSelected, an item's focus), click (onItemClicked) and keys
 * (onItemKey) on its items. setSelectedPosition keeps the selected position.
 */
public abstract class ListFragment<T, A extends RecyclerView.Adapter, G extends View> {

    /**
     * onItemSelected: an item got selected; onItemClicked: clicked; onItemKey: a key on it.
     */
    public interface Callback<T> {
        void onItemSelected(T item, int position);

        void onItemClicked(T item, int position);

        boolean onItemKey(T item, int position, KeyEvent event);
    }

    private View listView;
    private A adapter;
    private Callback<T> callback;
    private int selectedPosition = -1;

    /**
     * Makes the list view.
     */
    protected abstract View createListView(Context context);

    /**
     * The list view, made and bound to the adapter on first use.
     */
    public View getListView(Context context) {
        if (listView == null) {
            listView = createListView(context);
            if (listView instanceof RecyclerView && adapter != null) {
                ((RecyclerView) listView).setAdapter(adapter);
            }
            if (listView instanceof RecyclerView) {
                ((RecyclerView) listView).addOnChildAttachStateChangeListener(new ItemListener((RecyclerView) listView));
            }
        }
        return listView;
    }

    public void setAdapter(A adapter) {
        this.adapter = adapter;
        if (listView instanceof RecyclerView) {
            ((RecyclerView) listView).setAdapter(adapter);
        }
    }

    public A getAdapter() {
        return adapter;
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public Callback<T> getCallback() {
        return callback;
    }

    /**
     * Keeps the selected position, and tells the adapter that shows it; -1 clears it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        if (adapter instanceof ItemSource) {
            ((ItemSource<?>) adapter).setSelectedPosition(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Whether the position can be selected: -1 or one of the adapter's.
     */
    public boolean canSelect(int position) {
        return position == -1 || (adapter != null && position >= 0 && position < adapter.getItemCount());
    }

    /**
     * The list position of an adapter position; the list shows the adapter's items in order.
     */
    public int toListPosition(int adapterPosition) {
        return adapterPosition;
    }

    /**
     * The selected item; null when none.
     */
    @SuppressWarnings("unchecked")
    public T getSelectedItem() {
        if (adapter instanceof ItemSource && selectedPosition >= 0) {
            return ((ItemSource<T>) adapter).getItem(selectedPosition);
        }
        return null;
    }

    /**
     * Tells the callback of each item's focus (selection), click and keys.
     */
    private final class ItemListener implements RecyclerView.OnChildAttachStateChangeListener {
        private final RecyclerView list;

        ItemListener(RecyclerView list) {
            this.list = list;
        }

        @SuppressWarnings("unchecked")
        private T item(View view) {
            int position = list.getChildAdapterPosition(view);
            return adapter instanceof ItemSource && position >= 0 ? ((ItemSource<T>) adapter).getItem(position) : null;
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            view.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && callback != null && item(v) != null) {
                    callback.onItemSelected(item(v), list.getChildAdapterPosition(v));
                }
            });
            view.setOnClickListener(v -> {
                if (callback != null && item(v) != null) {
                    callback.onItemClicked(item(v), list.getChildAdapterPosition(v));
                }
            });
            view.setOnKeyListener((v, keyCode, event) -> callback != null && item(v) != null
                    && callback.onItemKey(item(v), list.getChildAdapterPosition(v), event));
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    }

    /**
     * An adapter that hands out its items by position and shows the selected one (-1: none).
     */
    public interface ItemSource<T> {
        T getItem(int position);

        void setSelectedPosition(int selectedPosition);
    }
}
