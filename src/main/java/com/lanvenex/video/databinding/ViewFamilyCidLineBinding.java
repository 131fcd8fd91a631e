package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_family_cid_line: its root alone, with no variables.
 */
public class ViewFamilyCidLineBinding extends RootOnlyBinding {

    public ViewFamilyCidLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
