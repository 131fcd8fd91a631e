/*
 * Abstract binding for a follow control with the same six views as FollowButtonW406H56Binding,
 * plus one bound ObservableInt width. It extends ViewDataBinding directly and forwards
 * localFieldCount, which sets how many observable fields ViewDataBinding can watch. setSizeWidth
 * is left to the subclass.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * The views and variables of layout/view_cp_follow_button_w408h72 that the code reaches;
 * ViewCpFollowButtonW408h72Binding binds them.
 */
public abstract class FollowButtonW408H72Binding extends ViewDataBinding {

    public final HiveView cpButton;

    public final TVCompatFrameLayout followButton;

    public final TVCompatView followFocusBg;

    public final TVCompatImageView followIcon;

    public final TVCompatTextView followText;

    public final TVCompatTextView tips;

    /**
     * An ObservableInt can report a changed width without a fresh setSizeWidth call, provided the
     * binding observes it. The field stays null until it is set.
     */
    protected ObservableInt sizeWidth;

    protected FollowButtonW408H72Binding(DataBindingComponent bindingComponent, View root, int localFieldCount, HiveView cpButton, TVCompatFrameLayout followButton, TVCompatView followFocusBg, TVCompatImageView followIcon, TVCompatTextView followText, TVCompatTextView tips) {
        super(bindingComponent, root, localFieldCount);
        this.cpButton = cpButton;
        this.followButton = followButton;
        this.followFocusBg = followFocusBg;
        this.followIcon = followIcon;
        this.followText = followText;
        this.tips = tips;
    }

    public abstract void setSizeWidth(ObservableInt sizeWidth);
}
