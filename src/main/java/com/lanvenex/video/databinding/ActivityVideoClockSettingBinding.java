/*
 * Abstract holder for the clock setting screen's two HiveView items and its background image. The
 * protected constructor takes views that a subclass has already located and fixes them in final
 * fields, after handing the root and binding component to RootOnlyBinding.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * The views and variables of layout/activity_child_clock_setting that the code reaches;
 * ActivityChildClockSettingBinding binds them.
 */
public abstract class ActivityVideoClockSettingBinding extends RootOnlyBinding {

    public final HiveView onceItem;

    public final HiveView todayItem;

    public final TVCompatImageView backgroundImage;

    protected ActivityVideoClockSettingBinding(DataBindingComponent bindingComponent, View root, HiveView onceItem, HiveView todayItem, TVCompatImageView backgroundImage) {
        super(bindingComponent, root);
        this.onceItem = onceItem;
        this.todayItem = todayItem;
        this.backgroundImage = backgroundImage;
    }
}
