/*
 * Holds four containers of a multi-tab history card and two int values, mode and itemCount. The
 * subclass finds the containers and passes them to the protected constructor, which stores them
 * once. The values change later through the abstract setters the subclass implements.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;

/**
 * The views and variables of layout/view_home_history_w408h230_multitab that the code reaches;
 * ViewHomeHistoryW408h230MultitabBinding binds them.
 */
public abstract class HomeHistoryW408H230MultiTabBinding extends RootOnlyBinding {

    public final TVCompatConstraintLayout contentLayout;

    public final TVCompatFrameLayout firstPosterContainer;

    public final TVCompatFrameLayout secondPosterContainer;

    public final TVCompatFrameLayout extraContainer;

    /**
     * Left at 0 until a subclass assigns it; this class never reads either int.
     */
    protected int mode;

    protected int itemCount;

    protected HomeHistoryW408H230MultiTabBinding(DataBindingComponent bindingComponent, View root, TVCompatConstraintLayout contentLayout, TVCompatFrameLayout firstPosterContainer, TVCompatFrameLayout secondPosterContainer, TVCompatFrameLayout extraContainer) {
        super(bindingComponent, root);
        this.contentLayout = contentLayout;
        this.firstPosterContainer = firstPosterContainer;
        this.secondPosterContainer = secondPosterContainer;
        this.extraContainer = extraContainer;
    }

    /**
     * Abstract here, so the subclass decides whether a new value also updates the views.
     */
    public abstract void setMode(int mode);

    public abstract void setItemCount(int itemCount);
}
