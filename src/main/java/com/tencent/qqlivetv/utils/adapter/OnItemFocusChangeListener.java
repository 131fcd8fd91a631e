package com.tencent.qqlivetv.utils.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Hears the focus of a list's items.
 */
public interface OnItemFocusChangeListener {
    void onItemFocusChanged(RecyclerView.ViewHolder holder, boolean focused);
}
