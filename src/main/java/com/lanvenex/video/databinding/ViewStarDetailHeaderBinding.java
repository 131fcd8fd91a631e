package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_star_detail_header: its root alone, with no variables.
 */
public class ViewStarDetailHeaderBinding extends RootOnlyBinding {

    public ViewStarDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
