/*
 * Keeps a vertical list whose rows take focus by position. setSelectedPosition scrolls first and
 * focuses the row one frame later. requestChildFocus turns each focus change into a selected-child
 * callback that carries the row's adapter position.
 */
package com.lanvenex.msg.lib.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlivetv.widget.LinearLayoutManager;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.gridview.ChildViewHolderSelectedListener;

/**
 * The message list, one row under the other: selecting a position scrolls to it and focuses it;
 * the selected-child listener hears of each row that takes the focus.
 */
public class CustomRecyclerView extends RecyclerView {
    private ChildViewHolderSelectedListener selectedListener;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setSelectedPosition(int position) {
        scrollToPosition(position);
        // Posted because the row may not be laid out until the scroll has run; if it is still off
        // screen the holder is null and nothing takes focus.
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    public void setOnChildViewHolderSelectedListener(ChildViewHolderSelectedListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        ViewHolder holder = findContainingViewHolder(child);
        // Rows being removed or not yet bound report NO_POSITION and are skipped; the last
        // argument, the sub-position, is always 0.
        if (selectedListener != null && holder != null && holder.getAdapterPosition() != NO_POSITION) {
            selectedListener.onChildViewHolderSelected(this, holder, holder.getAdapterPosition(), 0);
        }
    }
}
