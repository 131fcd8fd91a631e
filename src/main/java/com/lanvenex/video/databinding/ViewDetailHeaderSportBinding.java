package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_detail_header_sport: its root alone, with no variables.
 */
public class ViewDetailHeaderSportBinding extends RootOnlyBinding {

    public ViewDetailHeaderSportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
