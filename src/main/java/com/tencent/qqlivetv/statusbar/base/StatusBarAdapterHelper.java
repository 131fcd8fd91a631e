/*
 * Records which holder in the status bar's list has the focus and which was clicked last, using
 * the adapter's holder callbacks. The adapter is fixed at construction. The focused holder clears
 * when it loses focus, while the clicked holder is only ever replaced.
 */
package com.tencent.qqlivetv.statusbar.base;

import android.support.v7.widget.RecyclerView;

import com.tencent.qqlivetv.utils.adapter.ViewHolderAdapter;
import com.tencent.qqlivetv.utils.adapter.ViewHolderCallback;

/**
 * Follows the status bar's item holders in their adapter: the holder that has the focus, and
 * the one clicked last.
 */
public class StatusBarAdapterHelper extends ViewHolderCallback {
    private final ViewHolderAdapter<?> adapter;
    private RecyclerView.ViewHolder focusedHolder;
    private RecyclerView.ViewHolder clickedHolder;

    public StatusBarAdapterHelper(ViewHolderAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public ViewHolderAdapter<?> getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(RecyclerView.ViewHolder holder) {
        clickedHolder = holder;
    }

    @Override
    public void onFocusChange(RecyclerView.ViewHolder holder, boolean hasFocus) {
        // A focus loss clears the record only when it comes from the recorded holder: if holder B
        // gains focus before A reports its loss, focusedHolder stays B.
        if (hasFocus) {
            focusedHolder = holder;
        } else if (focusedHolder == holder) {
            focusedHolder = null;
        }
    }

    public RecyclerView.ViewHolder getFocusedHolder() {
        return focusedHolder;
    }

    public RecyclerView.ViewHolder getClickedHolder() {
        return clickedHolder;
    }
}
