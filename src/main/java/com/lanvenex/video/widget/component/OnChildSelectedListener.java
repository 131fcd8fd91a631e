package com.lanvenex.video.widget.component;

import com.tencent.qqlivetv.widget.RecyclerView;

/** Told when a component list's selected child changes. */
public abstract class OnChildSelectedListener {

    public abstract void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position);
}
