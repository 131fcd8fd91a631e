package com.lanvenex.video.widget.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Base of the component layout managers: an orientation (vertical by default), the visible
 * positions, and ChunkResult, which a line fills in when it has been laid out.
 */
public abstract class LinearLayoutManagerEx extends RecyclerView.LayoutManager {

    /** What laying out one chunk (a line) used. */
    public static class ChunkResult {
        public int consumed;
        public boolean finished;
        public boolean ignoreConsumed;
        public boolean focusable;

        public void reset() {
            consumed = 0;
            finished = false;
            ignoreConsumed = false;
            focusable = false;
        }
    }

    private int orientation = LinearLayout.VERTICAL;

    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isVertical() {
        return orientation == LinearLayout.VERTICAL;
    }

    @Override
    public boolean canScrollVertically() {
        return isVertical();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !isVertical();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private boolean isVisible(View child) {
        int left = getDecoratedLeft(child);
        int top = getDecoratedTop(child);
        int right = getDecoratedRight(child);
        int bottom = getDecoratedBottom(child);
        return right > getPaddingLeft() && left < getWidth() - getPaddingRight()
                && bottom > getPaddingTop() && top < getHeight() - getPaddingBottom();
    }

    /** The smallest adapter position with a view on screen, or RecyclerView.NO_POSITION. */
    public int findFirstVisiblePosition() {
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (isVisible(child) && (first == RecyclerView.NO_POSITION || position < first)) {
                first = position;
            }
        }
        return first;
    }

    /** The largest adapter position with a view on screen, or RecyclerView.NO_POSITION. */
    public int findLastVisiblePosition() {
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            if (isVisible(child) && position > last) {
                last = position;
            }
        }
        return last;
    }
}
