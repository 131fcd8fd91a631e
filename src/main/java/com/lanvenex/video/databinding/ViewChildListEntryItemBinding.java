package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_child_list_entry_item: its root alone, with no variables.
 */
public class ViewChildListEntryItemBinding extends RootOnlyBinding {

    public ViewChildListEntryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
