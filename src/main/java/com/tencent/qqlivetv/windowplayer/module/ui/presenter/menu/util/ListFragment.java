package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

/**
 * A list part of the menu: it makes its list view once (b), binds its adapter and tells the
 * callback of selection (b, an item's focus), click (a) and keys (a) on its items. c(int) keeps the selected
 * position.
 */
public abstract class ListFragment<T, A extends RecyclerView.Adapter, G extends View> {

    /**
     * b: an item got selected; a(item, position): clicked; a(item, position, key): a key on it.
     */
    public interface Callback<T> {
        void b(T item, int position);

        void a(T item, int position);

        boolean a(T item, int position, KeyEvent event);
    }

    private View listView;
    private A adapter;
    private Callback<T> callback;
    private int selectedPosition = -1;

    /**
     * Makes the list view.
     */
    protected abstract View b(Context context);

    /**
     * The list view, made and bound to the adapter on first use.
     */
    public View c(Context context) {
        if (listView == null) {
            listView = b(context);
            if (listView instanceof RecyclerView && adapter != null) {
                ((RecyclerView) listView).setAdapter(adapter);
            }
            if (listView instanceof RecyclerView) {
                ((RecyclerView) listView).addOnChildAttachStateChangeListener(new ItemListener((RecyclerView) listView));
            }
        }
        return listView;
    }

    public void a(A adapter) {
        this.adapter = adapter;
        if (listView instanceof RecyclerView) {
            ((RecyclerView) listView).setAdapter(adapter);
        }
    }

    public A a() {
        return adapter;
    }

    public void a(Callback<T> callback) {
        this.callback = callback;
    }

    public Callback<T> d() {
        return callback;
    }

    /**
     * Keeps the selected position, and tells the adapter that shows it; -1 clears it.
     */
    public void c(int position) {
        selectedPosition = position;
        if (adapter instanceof ItemSource) {
            ((ItemSource<?>) adapter).a(position);
        }
    }

    public int e() {
        return selectedPosition;
    }

    /**
     * Whether the position can be selected: -1 or one of the adapter's.
     */
    public boolean b(int position) {
        return position == -1 || (adapter != null && position >= 0 && position < adapter.getItemCount());
    }

    /**
     * The list position of an adapter position; the list shows the adapter's items in order.
     */
    public int f(int adapterPosition) {
        return adapterPosition;
    }

    /**
     * The selected item; null when none.
     */
    @SuppressWarnings("unchecked")
    public T b() {
        if (adapter instanceof ItemSource && selectedPosition >= 0) {
            return ((ItemSource<T>) adapter).b(selectedPosition);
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
            return adapter instanceof ItemSource && position >= 0 ? ((ItemSource<T>) adapter).b(position) : null;
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {
            view.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && callback != null && item(v) != null) {
                    callback.b(item(v), list.getChildAdapterPosition(v));
                }
            });
            view.setOnClickListener(v -> {
                if (callback != null && item(v) != null) {
                    callback.a(item(v), list.getChildAdapterPosition(v));
                }
            });
            view.setOnKeyListener((v, keyCode, event) -> callback != null && item(v) != null
                    && callback.a(item(v), list.getChildAdapterPosition(v), event));
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    }

    /**
     * An adapter that hands out its items by position and shows the selected one (-1: none).
     */
    public interface ItemSource<T> {
        T b(int position);

        void a(int selectedPosition);
    }
}
