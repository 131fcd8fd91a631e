package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_family_cid_empty: its root alone, with no variables.
 */
public class ViewFamilyCidEmptyBinding extends RootOnlyBinding {

    public ViewFamilyCidEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
