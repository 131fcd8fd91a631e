package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_vip_cinema: its root alone, with no variables.
 */
public class ViewVipCinemaBinding extends RootOnlyBinding {

    public ViewVipCinemaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
