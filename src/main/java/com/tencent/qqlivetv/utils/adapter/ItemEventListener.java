package com.tencent.qqlivetv.utils.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Hears a list's items being clicked or focused.
 */
public interface ItemEventListener {
    void onItemClick(RecyclerView.ViewHolder holder);

    void onItemFocusChange(RecyclerView.ViewHolder holder, boolean hasFocus);
}
