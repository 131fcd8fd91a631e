/*
 * Wraps a ComponentLayoutManager so that a line can find, attach, measure and place child views
 * through one object. Measuring and placing both work in decorated size plus margins:
 * measureChildWithMargins takes margins and decoration insets out of the parent spec, and
 * layoutChild spans the child over its decorated measured size plus margins, so the two are used
 * together.
 */
package com.lanvenex.video.widget.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** What a line may do with the layout manager while it lays out its views. */
public class ComponentLayoutHelper {
    private final ComponentLayoutManager manager;

    /**
     * Package-private, so only code of this package, such as the manager that owns it, can make
     * one.
     */
    ComponentLayoutHelper(ComponentLayoutManager manager) {
        this.manager = manager;
    }

    public boolean isVertical() {
        return manager.isVertical();
    }

    /** The attached view of a position, or null. */
    public View findViewByPosition(int position) {
        // A linear scan of the attached children, so the cost grows with the child count; views
        // not yet added are not found.
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (manager.getPosition(child) == position) {
                return child;
            }
        }
        return null;
    }

    /** Attaches a view got from layoutState.next; index -1 appends it. */
    public void addView(ComponentLayoutManager.LayoutState layoutState, View child, int index) {
        manager.addView(child, index);
    }

    /** Measures a child as ViewGroup.measureChildWithMargins does, with the item decorations added. */
    public void measureChildWithMargins(View child, int parentWidthSpec, int widthUsed, int parentHeightSpec, int heightUsed) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        android.graphics.Rect insets = new android.graphics.Rect();
        manager.calculateItemDecorationsForChild(child, insets);
        // Example: a parent width spec of EXACTLY 1000, margins 10 and 10, insets 5 and 5,
        // widthUsed 0 and lp.width MATCH_PARENT give EXACTLY 970.
        int widthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec,
                lp.leftMargin + lp.rightMargin + widthUsed + insets.left + insets.right, lp.width);
        int heightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec,
                lp.topMargin + lp.bottomMargin + heightUsed + insets.top + insets.bottom, lp.height);
        child.measure(widthSpec, heightSpec);
    }

    /** Places a measured child with the top left corner of its margins at (left, top). */
    public void layoutChild(View child, int left, int top) {
        // layoutDecoratedWithMargins takes the outer box and moves the view inward by its margins
        // and decorations, so the right and bottom edges add the decorated size plus margins.
        manager.layoutDecoratedWithMargins(child, left, top,
                left + getDecoratedWidthWithMargins(child), top + getDecoratedHeightWithMargins(child));
    }

    public int getDecoratedWidthWithMargins(View child) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        // The decorated measured width already holds the decoration insets, so only the margins
        // are added here.
        return manager.getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    public int getDecoratedHeightWithMargins(View child) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return manager.getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    public int getWidth() {
        return manager.getWidth();
    }

    public int getHeight() {
        return manager.getHeight();
    }

    public int getPaddingLeft() {
        return manager.getPaddingLeft();
    }

    public int getPaddingRight() {
        return manager.getPaddingRight();
    }

    public int getPaddingTop() {
        return manager.getPaddingTop();
    }

    public int getPaddingBottom() {
        return manager.getPaddingBottom();
    }

    /**
     * Gives code of this package the manager as a plain LayoutManager.
     */
    RecyclerView.LayoutManager getLayoutManager() {
        return manager;
    }
}
