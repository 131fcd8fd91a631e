package com.tencent.qqlivetv.model.sports;

import android.view.View;

/** Hears clicks and focus changes of a list's items. */
public interface ItemClickListener {
    void onItemClick(View itemView, int position);

    void onItemFocus(View itemView, boolean hasFocus, int position);

    default void onItemFocusChange(View itemView, boolean hasFocus, int position) {
        onItemFocus(itemView, hasFocus, position);
    }
}
