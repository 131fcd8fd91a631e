package com.tencent.qqlivetv.utils.adapter;

import android.view.View;

/**
 * One click and one focus listener that all the view holders of a list share.
 */
public class ItemListenerSet {
    private View.OnClickListener onClickListener;
    private View.OnFocusChangeListener onFocusChangeListener;

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        onFocusChangeListener = listener;
    }

    /** Gives the item view the shared listeners. */
    public void bind(View itemView) {
        itemView.setOnClickListener(onClickListener);
        itemView.setOnFocusChangeListener(onFocusChangeListener);
    }
}
