package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_grid_daily_recommend: its root alone, with no variables.
 */
public class ViewGridDailyRecommendBinding extends RootOnlyBinding {

    public ViewGridDailyRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
