package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_star_detail_profile: its root alone, with no variables.
 */
public class ViewStarDetailProfileBinding extends RootOnlyBinding {

    public ViewStarDetailProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
