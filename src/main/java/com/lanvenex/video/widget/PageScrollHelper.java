/*
 * Relays a grid's scroll events to a page's listener holder: attach registers one shared scroll
 * listener on the grid, and detach removes it and clears both references. The holder learns
 * whether the grid is scrolling, and its page-scroll listener gets each state change plus, once
 * scrolling stops, the selected position and whether the grid has focus.
 */
package com.lanvenex.video.widget;

import android.arch.lifecycle.LifecycleOwner;

import com.tencent.qqlivetv.uikit.widget.IPageScrollListenerHolder;
import com.tencent.qqlivetv.uikit.widget.OnPageScrollListener;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.gridview.BaseGridView;

/** Tells a page how its grid scrolls: the scroll state and the row selected. */
public class PageScrollHelper {
    private BaseGridView grid;
    private IPageScrollListenerHolder holder;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
            if (holder != null) {
                holder.setScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
            }
            OnPageScrollListener listener = holder == null ? null : holder.getOnPageScrollListener();
            if (listener != null) {
                listener.onPageScrollStateChanged(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && grid != null) {
                    // Only on idle, so the selection is reported once the grid settles, not at
                    // each step of a scroll.
                    listener.onPageItemSelect(grid.getSelectedPosition(), grid.hasFocus());
                }
            }
        }
    };

    public void attach(BaseGridView gridView, LifecycleOwner owner, IPageScrollListenerHolder listenerHolder) {
        // Detaching first moves the listener off any earlier grid, so it sits on at most one grid
        // at a time.
        detach();
        this.grid = gridView;
        this.holder = listenerHolder;
        gridView.addOnScrollListener(scrollListener);
    }

    public void detach() {
        if (grid != null) {
            grid.removeOnScrollListener(scrollListener);
        }
        grid = null;
        holder = null;
    }
}
