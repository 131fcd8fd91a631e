package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_my_account_info_combine: its root alone, with no variables.
 */
public class ViewMyAccountInfoCombineBinding extends RootOnlyBinding {

    public ViewMyAccountInfoCombineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
