/*
 * A component row that places up to four children, title, button, subtitle and ad, side by side on
 * one line, picking each out by its offset within the row. layoutViews first finds or obtains and
 * attaches every child in the row's range. It then measures them in a fixed order: button, ad,
 * title, subtitle. Each step subtracts that child's width and margin from the remaining width.
 * Finally each child is given a top margin that centres it within the tallest child's height, and
 * the row's own layout runs.
 */
package com.tencent.qqlivetv.detail.layout;

import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.widget.component.ComponentLayoutHelper;
import com.lanvenex.video.widget.component.ComponentLayoutManager;
import com.lanvenex.video.widget.component.LinearLayoutManagerEx;
import com.lanvenex.video.widget.component.model.ComponentRow;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.Collections;

public final class MultiGroupLayout extends ComponentRow {

    /**
     * Offsets from the row's lowest position. A child whose offset matches none of the four is
     * attached but not measured or positioned here.
     */
    private final int titleIndex;
    private final int buttonIndex;
    private final int subtitleIndex;
    private final int adIndex;

    MultiGroupLayout(int action, int title, int button, int subtitle, int ad) {
        super(false, action, Collections.emptyList(), 0, 0, -1, -2);
        titleIndex = title;
        buttonIndex = button;
        subtitleIndex = subtitle;
        adIndex = ad;
    }

    @Override
    public void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state,
            ComponentLayoutManager.LayoutState layoutState, LinearLayoutManagerEx.ChunkResult extraState,
            ComponentLayoutHelper itemLayout) {
        int itemDirection = layoutState.getItemDirection();
        // For a reverse direction the loop runs from the last position down to the first.
        int direction = itemDirection == 1 ? 1 : 0;
        int current;
        int last;
        if (direction != 0) {
            current = getFirstPosition();
            last = getLastPosition();
        } else {
            current = getLastPosition();
            last = getFirstPosition();
        }
        int position = current;
        // The row's lowest position, so the offset is direction-independent. For example, with
        // positions 10 to 13 laid out backwards, current is 13, limit is 10 and position 12 gives
        // index 2.
        int limit = Math.min(current, last);

        View button = null, ad = null, title = null, subtitle = null;
        for (; position != last + itemDirection; position += itemDirection) {
            View child = itemLayout.findViewByPosition(position);
            if (child == null) {
                // A child not yet laid out is taken from layoutState. If that also yields null the
                // loop stops, leaving later roles null so their measuring is skipped.
                child = layoutState.next(recycler);
            }
            if (child == null) {
                break;
            }
            if (child.getParent() == null) {
                // New children are appended when laying out forward and put at the front when
                // laying out backward.
                itemLayout.addView(layoutState, child, direction != 0 ? -1 : 0);
            }
            int index = position - limit;
            if (index == titleIndex) {
                title = child;
            } else if (index == buttonIndex) {
                button = child;
            } else if (index == subtitleIndex) {
                subtitle = child;
            } else if (index == adIndex) {
                ad = child;
            }
        }

        int paddingWidth = itemLayout.getWidth();
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(itemLayout.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // spaceLimit starts as the helper's inner width. paddingX and paddingY, the row's margins
        // plus paddings, are passed to measureChildWithMargins as space already used.
        int spaceLimit = paddingWidth - itemLayout.getPaddingRight() - itemLayout.getPaddingLeft();
        int paddingX = this.marginRight + marginLeft + paddingRight + paddingLeft;
        int paddingY = marginBottom + marginTop + paddingTop + paddingBottom;

        int layoutHeight = 0;
        // The button is measured first and may take all available width.
        if (button != null) {
            int spec = View.MeasureSpec.makeMeasureSpec(spaceLimit, View.MeasureSpec.AT_MOST);
            itemLayout.measureChildWithMargins(button, spec, paddingX, childHeightSpec, paddingY);
            int width = button.getMeasuredWidth();
            TVCommonLog.i("MultiGroupLayout", "layoutViews: button width is " + width);
            spaceLimit -= width;
            int height = Math.max(0, button.getMeasuredHeight());
            layoutHeight = Math.max(layoutHeight, height);
        }

        if (ad != null) {
            // The ad gets a 32 design-px left margin only when a button precedes it.
            if (button != null) {
                int margin = AutoDesignUtils.designpx2px(32.0F);
                spaceLimit -= margin;
                setLeftMargin(ad, margin);
            }
            int spec = View.MeasureSpec.makeMeasureSpec(spaceLimit, View.MeasureSpec.AT_MOST);
            itemLayout.measureChildWithMargins(ad, spec, paddingX, childHeightSpec, paddingY);
            int width = ad.getMeasuredWidth();
            TVCommonLog.i("MultiGroupLayout", "layoutViews: ad width is " + width);
            spaceLimit -= width;
            int height = ad.getMeasuredHeight();
            layoutHeight = Math.max(layoutHeight, height);
        }

        // Example with 1000 px free, a 200 px button, an ad of 150, and 32 and 48 px after
        // conversion: 1000-200-32-150 leaves 618, then the button's 48 margin leaves 570 for the
        // title.
        if (title != null) {
            // With a button, the button takes the 48 margin. Without one, the ad takes 32, which
            // is also the only way a lone ad gets that margin.
            if (button != null) {
                int margin = AutoDesignUtils.designpx2px(48.0F);
                spaceLimit -= margin;
                setLeftMargin(button, margin);
            } else if (ad != null) {
                int margin = AutoDesignUtils.designpx2px(32.0F);
                spaceLimit -= margin;
                setLeftMargin(ad, margin);
            }
            int spec = View.MeasureSpec.makeMeasureSpec(spaceLimit, View.MeasureSpec.AT_MOST);
            // Resets to WRAP_CONTENT before measuring, so a width clamped on an earlier pass does
            // not cap this measurement.
            setWidth(title, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayout.measureChildWithMargins(title, spec, paddingX, childHeightSpec, paddingY);
            int width = title.getMeasuredWidth();
            int height = title.getMeasuredHeight();
            TVCommonLog.i("MultiGroupLayout", "layoutViews: title width is " + width);
            // The title is clamped to what remains, and spaceLimit drops to 0 when it does not
            // fit.
            if (spaceLimit >= width) {
                setWidth(title, width);
                spaceLimit -= width;
            } else {
                setWidth(title, spaceLimit);
                spaceLimit = 0;
            }
            layoutHeight = Math.max(layoutHeight, height);
        }

        if (subtitle != null) {
            int margin;
            // The margin is 16 after a button, even when a title is present, 48 after a title
            // alone, and 0 otherwise.
            if (button != null) {
                margin = AutoDesignUtils.designpx2px(16.0F);
            } else if (title != null) {
                margin = AutoDesignUtils.designpx2px(48.0F);
            } else {
                margin = 0;
            }
            int width;
            // If the margin does not fit after paddingX, the margin shrinks to what is left, which
            // may be negative, and the subtitle gets width 0. Otherwise the subtitle fills
            // everything remaining.
            if (spaceLimit - paddingX >= margin) {
                spaceLimit -= margin;
                setLeftMargin(subtitle, margin);
                width = spaceLimit - paddingX;
            } else {
                setLeftMargin(subtitle, spaceLimit - paddingX);
                width = 0;
            }
            TVCommonLog.i("MultiGroupLayout", "layoutViews: subtitle width is " + width);
            setWidth(subtitle, width);
            int spec = View.MeasureSpec.makeMeasureSpec(spaceLimit, View.MeasureSpec.AT_MOST);
            itemLayout.measureChildWithMargins(subtitle, spec, paddingX, childHeightSpec, paddingY);
            int height = subtitle.getMeasuredHeight();
            layoutHeight = Math.max(layoutHeight, height);
        }
        // Done only after every child is measured, because layoutHeight is the maximum over all of
        // them.
        centerVertically(button, layoutHeight);
        centerVertically(ad, layoutHeight);
        centerVertically(title, layoutHeight);
        centerVertically(subtitle, layoutHeight);
        super.layoutViews(recycler, state, layoutState, extraState, itemLayout);
    }

    private void centerVertically(View child, int height) {
        if (child != null) {
            // For example, a row height of 60 and a child of 40 give a top margin of 10.
            int top = (height - child.getMeasuredHeight()) >> 1;
            setTopMargin(child, top);
        }
    }

    /**
     * These helpers do nothing when the view or its params are null. The margin setters also act
     * only when safeCast yields MarginLayoutParams.
     */
    private static void setWidth(View view, int width) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = width;
            }
        }
    }

    private static void setTopMargin(View view, int margin) {
        if (view != null) {
            ViewGroup.MarginLayoutParams params = DateUtils.safeCast(view.getLayoutParams(),
                    ViewGroup.MarginLayoutParams.class);
            if (params != null) {
                params.topMargin = margin;
            }
        }
    }

    private static void setLeftMargin(View view, int margin) {
        if (view != null) {
            ViewGroup.MarginLayoutParams params = DateUtils.safeCast(view.getLayoutParams(),
                    ViewGroup.MarginLayoutParams.class);
            if (params != null) {
                params.leftMargin = margin;
            }
        }
    }
}
