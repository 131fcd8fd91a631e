package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_multimode: its root alone, with no variables.
 */
public class StatusbarItemMultimodeBinding extends RootOnlyBinding {

    public StatusbarItemMultimodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
