package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_cartoon_hpic: its root alone, with no variables.
 */
public class ViewCartoonHpicBinding extends RootOnlyBinding {

    public ViewCartoonHpicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
