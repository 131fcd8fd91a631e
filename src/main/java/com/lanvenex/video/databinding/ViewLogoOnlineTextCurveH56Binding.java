package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_logo_online_text_curve_h56: its root alone, with no variables.
 */
public class ViewLogoOnlineTextCurveH56Binding extends RootOnlyBinding {

    public ViewLogoOnlineTextCurveH56Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
