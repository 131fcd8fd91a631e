package com.lanvenex.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivetv.widget.ModelRecycledPool;
import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * A group of item views that does not scroll; its item holders come from a recycled pool, and
 * each child view is tagged with its holder.
 */
public class TvRecyclerViewGroup extends FrameLayout {
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    public TvRecyclerViewGroup(Context context) {
        super(context);
    }

    public TvRecyclerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    public void setRecycledViewPool(ModelRecycledPool pool) {
        if (pool != null) {
            recycledViewPool = pool;
        }
    }

    /** Adds a holder's view as a child. */
    public void addViewHolder(RecyclerView.ViewHolder holder) {
        holder.itemView.setTag(com.lanvenex.video.R.id.tv_recycler_view_holder, holder);
        addView(holder.itemView);
    }

    /** The holder of the child that holds the view, or null. */
    public RecyclerView.ViewHolder findViewHolder(View view) {
        View child = view;
        while (child != null && child.getParent() != this) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        if (child == null) {
            return null;
        }
        Object tag = child.getTag(com.lanvenex.video.R.id.tv_recycler_view_holder);
        return tag instanceof RecyclerView.ViewHolder ? (RecyclerView.ViewHolder) tag : null;
    }
}
