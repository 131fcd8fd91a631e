package com.tencent.qqlivetv.statusbar.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The status bar's row of item views. Items are kept in the order of their state (left items
 * have negative orders, right items start at 0; left items sit at the start, right items at the
 * end), sized as their state says. The focus hint is the item that takes the focus when the bar
 * gets it.
 */
public class StatusBarLayout extends LinearLayout {
    private final LinearLayout leftGroup;
    private final LinearLayout rightGroup;
    private View focusHint;

    public StatusBarLayout(Context context) {
        this(context, null);
    }

    public StatusBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftGroup = new LinearLayout(context);
        rightGroup = new LinearLayout(context);
        View space = new View(context);
        addView(leftGroup, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(space, new LayoutParams(0, 0, 1f));
        addView(rightGroup, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds an item's view at its order among the items of its side. */
    public void addItemView(View view, StatusBarItemState state) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LinearLayout group = state.order < 0 ? leftGroup : rightGroup;
        view.setTag(com.lanvenex.video.R.id.status_bar_item_order, state.order);
        int index = 0;
        while (index < group.getChildCount()) {
            Object order = group.getChildAt(index).getTag(com.lanvenex.video.R.id.status_bar_item_order);
            if (order instanceof Integer && (Integer) order > state.order) {
                break;
            }
            index++;
        }
        int width = state.width > 0 ? state.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = state.height > 0 ? state.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        group.addView(view, index, new LayoutParams(width, height));
    }

    public void removeItemView(View view) {
        if (view.getParent() == leftGroup || view.getParent() == rightGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (focusHint == view) {
            focusHint = null;
        }
    }

    public void setFocusHint(View view) {
        this.focusHint = view;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, android.graphics.Rect previouslyFocusedRect) {
        if (focusHint != null && focusHint.getParent() != null && focusHint.requestFocus(direction)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
