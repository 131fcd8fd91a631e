package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_personal_account: its root alone, with no variables.
 */
public class ViewPersonalAccountBinding extends RootOnlyBinding {

    public ViewPersonalAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
