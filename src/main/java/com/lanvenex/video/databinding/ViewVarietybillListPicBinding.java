package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_varietybill_list_pic: its root alone, with no variables.
 */
public class ViewVarietybillListPicBinding extends RootOnlyBinding {

    public ViewVarietybillListPicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
