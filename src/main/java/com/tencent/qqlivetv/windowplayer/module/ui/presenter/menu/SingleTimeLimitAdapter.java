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
        return SimpleTextItemViewHolder.create(parent);
    }

    @Override
    protected void onBindItem(SimpleTextItemViewHolder holder, String item, int position) {
        holder.component.setText(item == null ? "" : item);
    }
}
