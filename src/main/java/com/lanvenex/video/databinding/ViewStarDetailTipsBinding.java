package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_star_detail_tips: its root alone, with no variables.
 */
public class ViewStarDetailTipsBinding extends RootOnlyBinding {

    public ViewStarDetailTipsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
