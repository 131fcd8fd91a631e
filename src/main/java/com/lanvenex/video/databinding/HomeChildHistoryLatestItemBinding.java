/*
 * Holds the four views of a child history item: a network-loaded poster, a title, a progress bar
 * and a focus mask. The protected constructor stores them once, after RootOnlyBinding receives the
 * component and root.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * The views and variables of layout/view_home_child_history_latest_item that the code reaches;
 * ViewHomeChildHistoryLatestItemBinding binds them.
 */
public abstract class HomeChildHistoryLatestItemBinding extends RootOnlyBinding {

    public final NetworkImageView poster;

    public final TVCompatTextView title;

    public final ProgressBar progressBar;

    public final TVCompatView focusMask;

    /**
     * Arguments are stored as given with no null check, so a view the subclass failed to find
     * leaves its field null.
     */
    protected HomeChildHistoryLatestItemBinding(DataBindingComponent bindingComponent, View root, NetworkImageView poster, TVCompatTextView title, ProgressBar progressBar, TVCompatView focusMask) {
        super(bindingComponent, root);
        this.poster = poster;
        this.title = title;
        this.progressBar = progressBar;
        this.focusMask = focusMask;
    }
}
