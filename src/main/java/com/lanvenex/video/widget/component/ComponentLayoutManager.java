/*
 * Builds an ordered list of lines from the section adapter's sections, each line owning a run of
 * adapter positions. On every layout it asks each line in turn to place its views at a running
 * offset, recording where each line starts within the content and the total content size.
 * Scrolling then only shifts the attached children and one scrollOffset, clamped to the content. A
 * scrollToPosition request is stored and applied at the end of the next layout by jumping to the
 * start of the line that holds that position.
 */
package com.lanvenex.video.widget.component;

import android.support.v7.widget.RecyclerView.SmoothScroller.ScrollVectorProvider;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.View;

import com.lanvenex.video.widget.component.model.ComponentItem;
import com.lanvenex.video.widget.component.model.ComponentRow;
import com.tencent.qqlivetv.arch.home.layout.SectionLayoutCache;
import com.tencent.qqlivetv.arch.home.section.SectionAdapter;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays a component list out line by line: the section adapter gives the lines (ComponentItem),
 * each holding a run of adapter positions, and each line places its own views. Positions that no
 * line holds get a line each. The whole list is laid out, and scrolling moves it along the
 * orientation.
 */
public class ComponentLayoutManager extends LinearLayoutManagerEx
        implements ScrollVectorProvider {

    /** Where the next line goes, and the views of the positions it takes. */
    public static class LayoutState {
        /**
         * Pixel position, along the orientation, where the next line starts; onLayoutChildren adds
         * each line's consumed size to it after that line is laid out.
         */
        private int offset;
        private int currentPosition;
        /**
         * next() steps by this; nothing changes it from 1, so positions are taken in increasing
         * order.
         */
        private int itemDirection = 1;

        public int getOffset() {
            return offset;
        }

        public int getItemDirection() {
            return itemDirection;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(int position) {
            this.currentPosition = position;
        }

        /** The view of the current position, which then moves on by the item direction. */
        public View next(RecyclerView.Recycler recycler) {
            View view = recycler.getViewForPosition(currentPosition);
            currentPosition += itemDirection;
            return view;
        }
    }

    private final Context context;
    private final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Passed to every line's layoutViews call.
     */
    private final ComponentLayoutHelper helper = new ComponentLayoutHelper(this);
    /**
     * Rebuilt by computeLines on each layout; a line's index in this list is the index passed to
     * its setRange.
     */
    private final List<ComponentItem> lines = new ArrayList<>();
    /**
     * Parallel to lines: each entry is that line's start measured from the content start,
     * independent of scrolling, so it can serve directly as a scroll target.
     */
    private final List<Integer> lineOffsets = new ArrayList<>();
    private SectionAdapter sectionAdapter;
    private SectionLayoutCache layoutCache;
    private OnChildSelectedListener childSelectedListener;
    /**
     * How far the content is scrolled, in px; kept between layouts and clamped to
     * 0..getMaxScroll().
     */
    private int scrollOffset = 0;
    /**
     * Total laid-out length of all lines plus topPadding, set by onLayoutChildren.
     */
    private int contentSize = 0;
    /**
     * Position asked for by scrollToPosition, applied and reset by the next onLayoutChildren.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    /** Space before the first line, in px. */
    private int topPadding = 0;
    /** Space beyond the visible area that is laid out ahead, in px. */
    private int preloadSpace = 0;

    public ComponentLayoutManager(Context context, android.support.v7.widget.RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setSectionAdapter(SectionAdapter adapter) {
        this.sectionAdapter = adapter;
        requestLayout();
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        requestLayout();
    }

    /** Every line is laid out, so the whole list is always within the preload space. */
    public void setPreloadSpace(int preloadSpace) {
        this.preloadSpace = preloadSpace;
    }

    public int getPreloadSpace() {
        return preloadSpace;
    }

    public void setLayoutCache(SectionLayoutCache cache) {
        this.layoutCache = cache;
        requestLayout();
    }

    public SectionLayoutCache getLayoutCache() {
        return layoutCache;
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        this.childSelectedListener = listener;
    }

    public RecyclerView.ViewHolder getChildViewHolder(View view) {
        return view == null ? null : recyclerView.getChildViewHolder(view);
    }

    /**
     * With no adapter or no sections there are no source lines, so every position falls back to a
     * default row.
     */
    private List<? extends com.lanvenex.video.widget.component.layout.ComponentItem> sourceLines() {
        if (sectionAdapter != null && sectionAdapter.getSections() != null) {
            return sectionAdapter.getSections();
        }
        return Collections.emptyList();
    }

    /** Numbers the lines and the positions they hold, up to itemCount positions. */
    private void computeLines(int itemCount) {
        lines.clear();
        int first = 0;
        for (com.lanvenex.video.widget.component.layout.ComponentItem source : sourceLines()) {
            // Sections past the item count are dropped, so no line starts beyond the adapter's
            // positions.
            if (first >= itemCount) {
                break;
            }
            // A section that is not a model ComponentItem is replaced by a default ComponentRow,
            // which still takes a line index and a range.
            ComponentItem line = source instanceof ComponentItem ? (ComponentItem) source
                    : new ComponentRow(false, 1, null, 0, 0, -2, -2);
            line.setRange(first, lines.size());
            lines.add(line);
            // Next line starts after this line's positions; e.g. sections with counts 3 and 2
            // start at 0 and 3, and with itemCount 7 positions 5 and 6 each get a default row
            // below.
            first += line.getItemCount();
        }
        while (first < itemCount) {
            ComponentItem line = new ComponentRow(false, 1, null, 0, 0, -2, -2);
            line.setRange(first, lines.size());
            lines.add(line);
            first++;
        }
    }

    /** The index of the line that holds an adapter position, or -1. */
    public int getLineIndex(int position) {
        // Linear scan; gives -1 when no line contains the position, including before the first
        // layout when lines is empty.
        for (ComponentItem line : lines) {
            if (line.contains(position)) {
                return line.getLineIndex();
            }
        }
        return -1;
    }

    public com.lanvenex.video.widget.component.layout.ComponentItem getLineLayout(int lineIndex) {
        // Out-of-range indices give null rather than throwing.
        return lineIndex >= 0 && lineIndex < lines.size() ? lines.get(lineIndex) : null;
    }

    public int getLineCount() {
        return lines.size();
    }

    private int getVisibleSize() {
        // Length available for content along the orientation, padding excluded.
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getMaxScroll() {
        // Zero when all content fits, so such a list cannot scroll.
        return Math.max(0, contentSize - getVisibleSize());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and every line is laid out again from scratch on each pass.
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        computeLines(itemCount);
        lineOffsets.clear();
        if (itemCount == 0) {
            contentSize = 0;
            scrollOffset = 0;
            return;
        }
        // Content start in view coordinates: the leading padding plus topPadding.
        int start = (isVertical() ? getPaddingTop() : getPaddingLeft()) + topPadding;
        LayoutState layoutState = new LayoutState();
        // Starting scrollOffset before the content start keeps views where a scroll left them;
        // e.g. start 20 and scrollOffset 100 place the first line at -80.
        layoutState.offset = start - scrollOffset;
        LinearLayoutManagerEx.ChunkResult result = new LinearLayoutManagerEx.ChunkResult();
        for (ComponentItem line : lines) {
            // Stores the line start in content coordinates; with start 20 and scrollOffset 100,
            // offsets -80 and then 220 (after a 300 px line) record 0 and 300.
            lineOffsets.add(layoutState.offset + scrollOffset - start);
            result.reset();
            // Each line begins at its own first position, so the position reached by the previous
            // line does not carry over.
            layoutState.currentPosition = line.getFirstPosition();
            line.layoutViews(recycler, state, layoutState, result, helper);
            layoutState.offset += result.consumed;
        }
        // Sum of all consumed sizes plus topPadding, so topPadding counts toward the scroll range.
        contentSize = layoutState.offset + scrollOffset - start + topPadding;
        int target = scrollOffset;
        // A pending position with no line leaves the scroll where it was; either way the request
        // is cleared so it is applied once.
        if (pendingPosition != RecyclerView.NO_POSITION) {
            int line = getLineIndex(pendingPosition);
            if (line >= 0) {
                target = lineOffsets.get(line);
            }
            pendingPosition = RecyclerView.NO_POSITION;
        }
        // Clamping keeps the old scroll valid when content shrank; e.g. scrollOffset 900 with
        // maxScroll 500 offsets children by +400.
        scrollTo(Math.max(0, Math.min(target, getMaxScroll())));
    }

    private void scrollTo(int offset) {
        // Children sit where the old scrollOffset put them, so they move by the negative of the
        // change; no views are added or removed.
        int delta = offset - scrollOffset;
        if (delta != 0) {
            if (isVertical()) {
                offsetChildrenVertical(-delta);
            } else {
                offsetChildrenHorizontal(-delta);
            }
            scrollOffset = offset;
        }
    }

    private int scrollBy(int delta) {
        // Returns only the distance actually moved, which RecyclerView reads as reaching an edge
        // when smaller than asked; e.g. scrollOffset 900, maxScroll 1000 and delta 300 consume
        // 100.
        int target = Math.max(0, Math.min(scrollOffset + delta, getMaxScroll()));
        int consumed = target - scrollOffset;
        scrollTo(target);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrolls only along the orientation; the other axis reports 0 consumed.
        return isVertical() ? scrollBy(dy) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? 0 : scrollBy(dx);
    }

    @Override
    public void scrollToPosition(int position) {
        // Applied in onLayoutChildren rather than here, since line offsets are known only after
        // layout.
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(android.support.v7.widget.RecyclerView view, RecyclerView.State state, int position) {
        // LinearSmoothScroller asks computeScrollVectorForPosition for the direction toward the
        // target.
        LinearSmoothScroller scroller = new LinearSmoothScroller(context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int first = findFirstVisiblePosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // Only the sign matters: -1 when the target is before the first visible position, 1
        // otherwise.
        int direction = targetPosition < first ? -1 : 1;
        return isVertical() ? new PointF(0, direction) : new PointF(direction, 0);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        // Scrollbar values are reported only on the orientation axis; the other axis gets 0.
        return isVertical() ? scrollOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return isVertical() ? getVisibleSize() : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return isVertical() ? contentSize : 0;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return isVertical() ? 0 : scrollOffset;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return isVertical() ? 0 : getVisibleSize();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return isVertical() ? 0 : contentSize;
    }

    @Override
    public boolean onRequestChildFocus(android.support.v7.widget.RecyclerView parent, RecyclerView.State state, View child, View focused) {
        // The listener is told before super handles the focus request, and only when the parent is
        // the RecyclerView subclass its callback takes.
        if (childSelectedListener != null && parent instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            childSelectedListener.onChildSelected((RecyclerView) parent, holder, holder.getAdapterPosition());
        }
        return super.onRequestChildFocus(parent, state, child, focused);
    }
}
