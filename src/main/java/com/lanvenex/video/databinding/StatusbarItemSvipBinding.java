package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/statusbar_item_svip: its root alone, with no variables.
 */
public class StatusbarItemSvipBinding extends RootOnlyBinding {

    public StatusbarItemSvipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
