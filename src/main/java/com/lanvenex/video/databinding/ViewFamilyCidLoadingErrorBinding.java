package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_family_cid_loading_error: its root alone, with no variables.
 */
public class ViewFamilyCidLoadingErrorBinding extends RootOnlyBinding {

    public ViewFamilyCidLoadingErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
