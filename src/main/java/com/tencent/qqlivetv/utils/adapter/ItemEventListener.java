package com.tencent.qqlivetv.utils.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Hears a list's items being clicked or focused.
 */
public interface ItemEventListener {
    void onItemClick(RecyclerView.ViewHolder holder);

    void onItemFocusChange(RecyclerView.ViewHolder holder, boolean hasFocus);

    /** An item was touched; true when the touch is used up. */
    default boolean onItemTouch(RecyclerView.ViewHolder holder, MotionEvent event) {
        return false;
    }
}
