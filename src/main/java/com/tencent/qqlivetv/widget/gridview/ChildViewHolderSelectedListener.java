package com.tencent.qqlivetv.widget.gridview;

import com.tencent.qqlivetv.widget.RecyclerView;

/** Told when a grid's selected child changes and when the selected child reaches its place. */
public abstract class ChildViewHolderSelectedListener {

    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }

    public void onChildViewHolderPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
