/*
 * Lays out one line of a component list. layoutViews takes the cross-axis space left after the
 * helper's padding and the line's own margins and padding. For each of the line's positions it
 * reuses or fetches a view, fills in sizes the view leaves as WRAP_CONTENT, measures it, and
 * places it after the previous view with the gap from getGapAfter. It then reports in the chunk
 * result how much space the line takes along the scroll axis.
 */
package com.lanvenex.video.widget.component.model;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.widget.ComponentSpacing;
import com.lanvenex.video.widget.component.ComponentLayoutHelper;
import com.lanvenex.video.widget.component.ComponentLayoutManager;
import com.lanvenex.video.widget.component.LinearLayoutManagerEx;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of count views side by side. The gap after each view comes from the spacing run that
 * holds it (the ComponentSpacing entries of the spacings list, each a run of getCount views with
 * getSpacing between them), else horizontalSpacing; verticalSpacing follows the line. childWidth and childHeight size views that have no size of
 * their own (ViewGroup.LayoutParams values). A horizontal row is a single scrolling grid.
 */
public class ComponentRow extends ComponentItem {
    private final boolean horizontalRow;
    private final int count;
    private final List<ComponentSpacing> spacings;
    protected int verticalSpacing;
    protected int horizontalSpacing;
    private final int childWidth;
    private final int childHeight;

    public ComponentRow(boolean horizontalRow, int count, List<?> spacings,
            int verticalSpacing, int horizontalSpacing, int childWidth, int childHeight) {
        this.horizontalRow = horizontalRow;
        this.count = count;
        // Entries that are not ComponentSpacing are dropped, and a null list gives an empty one,
        // so getGapAfter sees only spacing runs.
        this.spacings = new ArrayList<>();
        if (spacings != null) {
            for (Object spacing : spacings) {
                if (spacing instanceof ComponentSpacing) {
                    this.spacings.add((ComponentSpacing) spacing);
                }
            }
        }
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.childWidth = childWidth;
        this.childHeight = childHeight;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public boolean isHorizontalRow() {
        return horizontalRow;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /** The gap after the view at index (0 is the line's first view). */
    public int getGapAfter(int index) {
        // Example: runs of 3 views at 10 and 2 views at 20, with horizontalSpacing 30. Indexes 0
        // and 1 give 10, index 2 ends its run and gives 30, index 3 gives 20, and index 4 and
        // beyond give 30.
        int runStart = 0;
        for (ComponentSpacing spacing : spacings) {
            int runEnd = runStart + spacing.getCount();
            if (index < runEnd) {
                return index + 1 < runEnd ? spacing.getSpacing() : horizontalSpacing;
            }
            runStart = runEnd;
        }
        return horizontalSpacing;
    }

    @Override
    public void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state,
            ComponentLayoutManager.LayoutState layoutState, LinearLayoutManagerEx.ChunkResult result,
            ComponentLayoutHelper itemLayout) {
        boolean vertical = itemLayout.isVertical();
        int crossSize = vertical
                ? itemLayout.getWidth() - itemLayout.getPaddingLeft() - itemLayout.getPaddingRight()
                : itemLayout.getHeight() - itemLayout.getPaddingTop() - itemLayout.getPaddingBottom();
        int inset = vertical ? marginLeft + marginRight + paddingLeft + paddingRight
                : marginTop + marginBottom + paddingTop + paddingBottom;
        // Clamped at zero, so a line whose insets exceed the list's size is measured with an exact
        // size of 0 rather than a negative spec.
        int available = Math.max(0, crossSize - inset);
        int crossStart = vertical ? itemLayout.getPaddingLeft() + marginLeft + paddingLeft
                : itemLayout.getPaddingTop() + marginTop + paddingTop;
        // Where the line's content begins along the scroll axis: the layout offset plus the
        // leading margin and padding.
        int mainStart = layoutState.getOffset() + (vertical ? marginTop + paddingTop : marginLeft + paddingLeft);

        // The count - 1 gaps between views, used only to share the width among MATCH_PARENT
        // children in a vertical list.
        int gaps = 0;
        for (int i = 0; i + 1 < count; i++) {
            gaps += getGapAfter(i);
        }
        int parentWidthSpec;
        int parentHeightSpec;
        if (vertical) {
            parentWidthSpec = View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
            parentHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else {
            parentWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            parentHeightSpec = View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
        }

        int along = vertical ? crossStart : mainStart;
        int lineSize = 0;
        int index = 0;
        for (int position = getFirstPosition(); position <= getLastPosition(); position++, index++) {
            // A view already attached for this position is measured and placed again. Otherwise
            // the layout state is pointed at the position and asked for a view, and the line stops
            // early if none comes back.
            View child = itemLayout.findViewByPosition(position);
            if (child == null) {
                layoutState.setCurrentPosition(position);
                child = layoutState.next(recycler);
                if (child == null) {
                    break;
                }
                itemLayout.addView(layoutState, child, -1);
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT && childWidth != ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Example: available 1000 with three views and gaps of 20 and 20 gives (1000 - 40)
                // / 3 = 320 each. With a single view, or in a horizontal list, MATCH_PARENT is
                // passed on as is.
                lp.width = childWidth == ViewGroup.LayoutParams.MATCH_PARENT && vertical && count > 1
                        ? (available - gaps) / count : childWidth;
            }
            if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT && childHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = childHeight;
            }
            itemLayout.measureChildWithMargins(child, parentWidthSpec, 0, parentHeightSpec, 0);
            int width = itemLayout.getDecoratedWidthWithMargins(child);
            int height = itemLayout.getDecoratedHeightWithMargins(child);
            if (vertical) {
                // In a vertical list the views run across the width, all starting at mainStart,
                // and the line is as tall as its tallest view.
                itemLayout.layoutChild(child, along, mainStart);
                along += width + getGapAfter(index);
                lineSize = Math.max(lineSize, height);
            } else {
                itemLayout.layoutChild(child, along, crossStart);
                along += width + getGapAfter(index);
                // In a horizontal list the views run along the scroll axis, so the line's size is
                // the span from mainStart to the end of the last placed view, leaving out its
                // trailing gap.
                lineSize = along - mainStart - getGapAfter(index);
            }
            // One focusable view is enough to mark the whole line focusable in the result.
            if (child.isFocusable()) {
                result.focusable = true;
            }
        }
        int outer = vertical ? marginTop + paddingTop + paddingBottom + marginBottom
                : marginLeft + paddingLeft + paddingRight + marginRight;
        // Covers the line, its margins and padding on both sides, and verticalSpacing, which is
        // added in horizontal lists too. Example: a 200 px line with margins 10 and 10, padding 5
        // and 5, and spacing 20 consumes 250.
        result.consumed = lineSize + outer + verticalSpacing;
    }
}
