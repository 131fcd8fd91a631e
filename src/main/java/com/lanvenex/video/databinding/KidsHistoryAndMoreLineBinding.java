/*
 * Holds the five views of a kids line with two lists: a history title over a horizontal history
 * grid, and a more title over a vertical grid. The protected constructor stores them once, after
 * RootOnlyBinding receives the component and root. The two lists differ in type, so they cannot be
 * swapped in a call.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * The views and variables of layout/view_kids_history_and_more_line that the code reaches;
 * ViewKidsHistoryAndMoreLineBinding binds them.
 */
public abstract class KidsHistoryAndMoreLineBinding extends RootOnlyBinding {

    /**
     * The constraint layout holding the line; it is passed in apart from root.
     */
    public final TVCompatConstraintLayout container;

    public final TVCompatFrameLayout historyTitle;

    public final HorizontalGridView historyList;

    public final TVCompatFrameLayout moreTitle;

    public final VerticalGridView moreList;

    protected KidsHistoryAndMoreLineBinding(DataBindingComponent bindingComponent, View root, TVCompatConstraintLayout container, TVCompatFrameLayout historyTitle, HorizontalGridView historyList, TVCompatFrameLayout moreTitle, VerticalGridView moreList) {
        super(bindingComponent, root);
        this.container = container;
        this.historyTitle = historyTitle;
        this.historyList = historyList;
        this.moreTitle = moreTitle;
        this.moreList = moreList;
    }
}
