package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_circle_w100h100: its root alone, with no variables.
 */
public class ViewLogoTextCircleW100h100Binding extends RootOnlyBinding {

    public ViewLogoTextCircleW100h100Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
