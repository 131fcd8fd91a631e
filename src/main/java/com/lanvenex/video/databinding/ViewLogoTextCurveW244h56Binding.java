package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_text_curve_w244h56: its root alone, with no variables.
 */
public class ViewLogoTextCurveW244h56Binding extends RootOnlyBinding {

    public ViewLogoTextCurveW244h56Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
