// owned by part msg
package com.lanvenex.msg.lib.page;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivetv.widget.RecyclerView;

/** The message list: selecting a position scrolls to it and focuses it. */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scrolls the list so the row at the position gets laid out, then moves focus to that row on a
     * later pass of the main thread.
     */
    public void setSelectedPosition(int position) {
        scrollToPosition(position);
        // Posting waits for the layout the scroll asks for, since a row just scrolled into view
        // may have no holder yet.
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            // If the row still has no holder, focus stays where it was.
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }
}
