package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_fan_menuitem_tips: its root alone, with no variables.
 */
public class ViewFanMenuitemTipsBinding extends RootOnlyBinding {

    public ViewFanMenuitemTipsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
