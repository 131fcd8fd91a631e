package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/item_doki_menu: its root alone, with no variables.
 */
public class ItemDokiMenuBinding extends RootOnlyBinding {

    public ItemDokiMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
