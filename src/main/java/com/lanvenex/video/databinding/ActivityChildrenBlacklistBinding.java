package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * The views and variables of layout/activity_childrenblacklist that the code reaches;
 * ActivityChildrenblacklistBinding binds them.
 */
public abstract class ActivityChildrenBlacklistBinding extends RootOnlyBinding {

    public final VerticalGridView gridView;

    public final TVCompatImageView emptyIcon;

    public final TVCompatTextView emptyTitle;

    public final TVCompatTextView emptyTip;

    public final TVCompatView scrollBar;

    public final TVCompatTextView bottomHintView;

    /**
     * The page's view model, which the layout passes to no view: it is kept for the page only.
     */
    protected Object viewModel;

    protected ActivityChildrenBlacklistBinding(DataBindingComponent bindingComponent, View root, VerticalGridView gridView, TVCompatImageView emptyIcon, TVCompatTextView emptyTitle, TVCompatTextView emptyTip, TVCompatView scrollBar, TVCompatTextView bottomHintView) {
        super(bindingComponent, root);
        this.gridView = gridView;
        this.emptyIcon = emptyIcon;
        this.emptyTitle = emptyTitle;
        this.emptyTip = emptyTip;
        this.scrollBar = scrollBar;
        this.bottomHintView = bottomHintView;
    }

    public abstract void setViewModel(Object viewModel);
}
