package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_eldermain_title: its root alone, with no variables.
 */
public class StatusbarItemEldermainTitleBinding extends RootOnlyBinding {

    public StatusbarItemEldermainTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
