package com.tencent.qqlivetv.widget.gridview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Lays out a grid view's children in rows or columns (spans) and keeps the focused position;
 * scrolling can be switched off, and extra space may be laid out beyond the visible area.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    private boolean scrollEnabled = true;
    private boolean focusMemorized = true;
    private int focusPosition = 0;
    private int extraLayoutSpace = 0;

    public GridLayoutManager(Context context, int orientation) {
        super(context, 1, orientation, false);
    }

    public void setScrollEnabled(boolean enabled, boolean alsoSmooth) {
        this.scrollEnabled = enabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public void setFocusMemorized(boolean memorized) {
        this.focusMemorized = memorized;
    }

    public boolean isFocusMemorized() {
        return focusMemorized;
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    void setFocusPosition(int position) {
        this.focusPosition = position;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Items went: a focus position past the end moves to the last item, the nearest one left.
        if (focusPosition >= state.getItemCount() && state.getItemCount() > 0) {
            focusPosition = state.getItemCount() - 1;
        }
        super.onLayoutChildren(recycler, state);
    }

    public void setExtraLayoutSpace(int extraSpace) {
        this.extraLayoutSpace = extraSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return extraLayoutSpace > 0 ? extraLayoutSpace : super.getExtraLayoutSpace(state);
    }
}
