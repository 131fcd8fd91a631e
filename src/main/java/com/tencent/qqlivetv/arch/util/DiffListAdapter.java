/*
 * Holds the items of a RecyclerView and diffs each new list against the old one through
 * ItemListDiff, so only the changed rows are notified. Subclasses set ids, content equality and
 * view types through the two-argument hooks, and build each row's node in createNodeItem. A
 * SearchCard node is drawn into the HiveView that every row gets. Clicks, focus changes and binds
 * are passed on to the ViewHolderCallback.
 */
package com.tencent.qqlivetv.arch.util;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.arch.list.callback.OnListUpdatedCallback;
import com.tencent.qqlivetv.search.utils.card.SearchCard;
import com.tencent.qqlivetv.utils.adapter.ViewHolderCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that diffs its list: a new list is compared with the old one by item id and content,
 * and only the changes reach the view. Each item is shown by the card that createNodeItem makes.
 */
public abstract class DiffListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> items = new ArrayList<>();
    private ViewHolderCallback callback;
    private OnListUpdatedCallback<Object> updateCallback;
    private LifecycleOwner lifecycleOwner;
    private boolean selectable = true;

    /**
     * With the default id, inserting x before [a, b] compares ids 0,1 against 0,1,2. Rows 0 and 1
     * then count as changed and row 2 as inserted.
     */
    public long getItemId(int position, Object item) {
        return position;
    }

    /**
     * Two nulls are equal. A row whose contents differ is rebound by the diff.
     */
    public boolean areContentsTheSame(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public int getItemViewType(int position, Object item) {
        return 0;
    }

    /** The node that shows the item (a SearchCard is bound to the item's view). */
    protected abstract Object createNodeItem(int position, Object item);

    /** Puts in the new list; the changes from the old one are handed to the view. */
    public void setData(List<?> newList) {
        final List<Object> oldList = items;
        // The copy keeps later changes to the caller's list out of the adapter. A null list
        // becomes empty, which removes every row.
        final List<Object> next = newList == null ? new ArrayList<>() : new ArrayList<Object>(newList);
        DiffUtil.DiffResult result = ItemListDiff.calculate(oldList, next, this::getItemId, this::areContentsTheSame);
        // The diff is taken before items is replaced. Items must already hold the new list when
        // the updates are dispatched, because the view then reads the count and binds from the
        // current list.
        items = next;
        result.dispatchUpdatesTo(this);
        if (updateCallback != null) {
            updateCallback.onListUpdated(next, null, true, null);
        }
    }

    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing, so the hooks may receive a null
        // item.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setUpdateCallback(OnListUpdatedCallback<Object> updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void setCallback(ViewHolderCallback callback) {
        this.callback = callback;
    }

    /** Whether an item stays marked as selected when focused. */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void registerLifecycle(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    public void unregisterLifecycle(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            lifecycleOwner = null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return getItemId(position, getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HiveView view = new HiveView(parent.getContext());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(holder);
            }
        });
        view.setOnFocusChangeListener((v, hasFocus) -> {
            // A row is marked selected only while focused with selection on. Losing focus always
            // clears the mark.
            v.setSelected(selectable && hasFocus);
            if (callback != null) {
                callback.onFocusChange(holder, hasFocus);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new node is made on every bind. Nodes other than SearchCard are not drawn.
        Object node = createNodeItem(position, getItem(position));
        View view = holder.itemView;
        if (node instanceof SearchCard && view instanceof HiveView) {
            SearchCard.bind((HiveView) view, (SearchCard) node);
        }
        if (callback != null) {
            callback.onBind(holder);
        }
    }
}
