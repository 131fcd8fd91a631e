/*
 * Wraps focus search so that a move that would take focus out of the list is checked by the
 * judger; when the judger refuses, focus stays on the current view, and moves that stay inside the
 * list pass through unchanged.
 */
package com.lanvenex.video.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanvenex.video.widget.multi.layout.LayoutJudger;

/**
 * The component list: a RecyclerView whose focus may leave the list only where its LayoutJudger
 * lets it.
 */
public class RecyclerView extends com.tencent.qqlivetv.widget.RecyclerView {
    private LayoutJudger layoutJudger;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutJudger(LayoutJudger judger) {
        this.layoutJudger = judger;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        // findContainingItemView gives null for a view that is not inside one of this list's
        // items, so both a missing target and a target outside the list count as leaving.
        boolean leaves = next == null || findContainingItemView(next) == null;
        if (leaves && layoutJudger != null && focused != null && !layoutJudger.judge(focused, direction)) {
            return focused;
        }
        return next;
    }
}
