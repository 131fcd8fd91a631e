package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_grid_vip_cinema: its root alone, with no variables.
 */
public class ViewGridVipCinemaBinding extends RootOnlyBinding {

    public ViewGridVipCinemaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
