package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/item_hot_team_menu: its root alone, with no variables.
 */
public class ItemHotTeamMenuBinding extends RootOnlyBinding {

    public ItemHotTeamMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
