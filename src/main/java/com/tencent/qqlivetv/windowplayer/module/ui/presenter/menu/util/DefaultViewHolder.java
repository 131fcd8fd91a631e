package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A menu list holder that keeps its item view as rootView.
 */
public class DefaultViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public DefaultViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}
