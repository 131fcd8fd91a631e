package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_smallsvip: its root alone, with no variables.
 */
public class StatusbarItemSmallsvipBinding extends RootOnlyBinding {

    public StatusbarItemSmallsvipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
