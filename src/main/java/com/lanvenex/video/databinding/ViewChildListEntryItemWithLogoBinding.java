package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_child_list_entry_item_with_logo: its root alone, with no variables.
 */
public class ViewChildListEntryItemWithLogoBinding extends RootOnlyBinding {

    public ViewChildListEntryItemWithLogoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
