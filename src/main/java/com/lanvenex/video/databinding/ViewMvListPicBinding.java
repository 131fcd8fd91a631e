package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_mv_list_pic: its root alone, with no variables.
 */
public class ViewMvListPicBinding extends RootOnlyBinding {

    public ViewMvListPicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
