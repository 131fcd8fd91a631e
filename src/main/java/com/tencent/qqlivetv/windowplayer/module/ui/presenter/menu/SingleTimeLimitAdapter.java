package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import android.view.ViewGroup;

import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.DefaultAdapter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.SimpleTextItemViewHolder;

/**
 * The list of the child play-time limits of the parent settings page, one text row each.
 */
public class SingleTimeLimitAdapter extends DefaultAdapter<String, SimpleTextItemViewHolder> {

    @Override
    public SimpleTextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The text cell lays out at the size it is given, and the row gives it none of its own.
        SimpleTextItemViewHolder holder = SimpleTextItemViewHolder.create(parent);
        holder.component.setSize(240, 80);
        holder.itemView.setFocusable(true);
        return holder;
    }

    @Override
    protected void onBindItem(SimpleTextItemViewHolder holder, String item, int position) {
        holder.component.setText(item == null ? "" : item);
    }
}
