package com.tencent.qqlivetv.utils.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Hears a list's view holders: bound, clicked, focused. Each call does nothing unless overridden.
 */
public class ViewHolderCallback {
    public void onBind(RecyclerView.ViewHolder holder) {
    }

    public void onClick(RecyclerView.ViewHolder holder) {
    }

    public void onFocusChange(RecyclerView.ViewHolder holder, boolean hasFocus) {
    }
}
