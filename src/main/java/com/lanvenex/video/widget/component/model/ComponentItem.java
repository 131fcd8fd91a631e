package com.lanvenex.video.widget.component.model;

import com.lanvenex.video.widget.component.ComponentLayoutHelper;
import com.lanvenex.video.widget.component.ComponentLayoutManager;
import com.lanvenex.video.widget.component.LinearLayoutManagerEx;
import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * A line of a component list, laid out by ComponentLayoutManager: it holds getItemCount adapter
 * positions from its first position on, with margins around and padding inside, and places its
 * views in layoutViews.
 */
public abstract class ComponentItem implements com.lanvenex.video.widget.component.layout.ComponentItem {
    protected int marginLeft;
    protected int marginTop;
    protected int marginRight;
    protected int marginBottom;
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;
    private int firstPosition;
    private int lineIndex;

    public abstract int getItemCount();

    /**
     * Adds, measures and places the line's views from layoutState's offset on, and reports the
     * space used in result.
     */
    public abstract void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state,
            ComponentLayoutManager.LayoutState layoutState, LinearLayoutManagerEx.ChunkResult result,
            ComponentLayoutHelper itemLayout);

    /** Set by the layout manager when it numbers its lines. */
    public void setRange(int firstPosition, int lineIndex) {
        this.firstPosition = firstPosition;
        this.lineIndex = lineIndex;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public int getLastPosition() {
        return firstPosition + getItemCount() - 1;
    }

    @Override
    public int getStartPosition() {
        return getFirstPosition();
    }

    @Override
    public int getEndPosition() {
        return getLastPosition();
    }

    @Override
    public int getLineIndex() {
        return lineIndex;
    }

    @Override
    public boolean isHorizontalRow() {
        return false;
    }

    public boolean contains(int position) {
        return position >= getFirstPosition() && position <= getLastPosition();
    }

    public void setMargins(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setPaddings(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setMarginStart(int margin) {
        marginLeft = margin;
    }

    public void setMarginEnd(int margin) {
        marginRight = margin;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{line=" + lineIndex + ", positions=" + getFirstPosition() + ".." + getLastPosition() + "}";
    }
}
