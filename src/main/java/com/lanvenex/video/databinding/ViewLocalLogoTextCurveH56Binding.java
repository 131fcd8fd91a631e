package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_local_logo_text_curve_h56: its root alone, with no variables.
 */
public class ViewLocalLogoTextCurveH56Binding extends RootOnlyBinding {

    public ViewLocalLogoTextCurveH56Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
