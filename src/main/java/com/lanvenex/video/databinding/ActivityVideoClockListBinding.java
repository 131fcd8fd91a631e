/*
 * Abstract holder for three views of the clock list screen: a vertical grid and two texts. A
 * subclass finds the views and passes them to the protected constructor, which stores them in
 * final fields that callers read directly. The root and binding component go unchanged to
 * RootOnlyBinding.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * The views and variables of layout/activity_child_clock_list_setting that the code reaches;
 * ActivityChildClockListSettingBinding binds them.
 */
public abstract class ActivityVideoClockListBinding extends RootOnlyBinding {

    public final VerticalGridView clockList;

    public final TVCompatTextView titleText;

    public final TVCompatTextView suggestText;

    protected ActivityVideoClockListBinding(DataBindingComponent bindingComponent, View root, VerticalGridView clockList, TVCompatTextView titleText, TVCompatTextView suggestText) {
        super(bindingComponent, root);
        this.clockList = clockList;
        this.titleText = titleText;
        this.suggestText = suggestText;
    }
}
