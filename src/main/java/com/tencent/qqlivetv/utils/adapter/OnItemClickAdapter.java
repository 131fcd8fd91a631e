package com.tencent.qqlivetv.utils.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Hears a list's items being clicked or focused; each call does nothing unless overridden.
 */
public abstract class OnItemClickAdapter {
    public void onItemClick(RecyclerView.ViewHolder holder) {
    }

    public void onItemFocus(RecyclerView.ViewHolder holder, boolean hasFocus) {
    }
}
