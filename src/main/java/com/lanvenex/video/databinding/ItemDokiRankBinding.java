package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/item_doki_rank: its root alone, with no variables.
 */
public class ItemDokiRankBinding extends RootOnlyBinding {

    public ItemDokiRankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
