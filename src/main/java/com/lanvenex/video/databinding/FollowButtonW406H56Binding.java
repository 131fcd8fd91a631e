/*
 * Abstract holder for a follow control: a HiveView button, a follow frame with its focus
 * background, icon and label views, and a tips text. A subclass locates the six views, and the
 * protected constructor stores them in final fields after handing the root and binding component
 * to RootOnlyBinding.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * The views and variables of layout/view_cp_follow_button_w406h56 that the code reaches;
 * ViewCpFollowButtonW406h56Binding binds them.
 */
public abstract class FollowButtonW406H56Binding extends RootOnlyBinding {

    public final HiveView cpButton;

    public final TVCompatFrameLayout followButton;

    public final TVCompatView followFocusBg;

    public final TVCompatImageView followIcon;

    public final TVCompatTextView followText;

    public final TVCompatTextView tips;

    /**
     * followText and tips are both TVCompatTextView, so swapping them still compiles. Unlike
     * FollowButtonW408H72Binding, it declares no bound variable.
     */
    protected FollowButtonW406H56Binding(DataBindingComponent bindingComponent, View root, HiveView cpButton, TVCompatFrameLayout followButton, TVCompatView followFocusBg, TVCompatImageView followIcon, TVCompatTextView followText, TVCompatTextView tips) {
        super(bindingComponent, root);
        this.cpButton = cpButton;
        this.followButton = followButton;
        this.followFocusBg = followFocusBg;
        this.followIcon = followIcon;
        this.followText = followText;
        this.tips = tips;
    }
}
