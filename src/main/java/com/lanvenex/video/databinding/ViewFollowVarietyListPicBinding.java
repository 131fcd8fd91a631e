package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_follow_variety_list_pic: its root alone, with no variables.
 */
public class ViewFollowVarietyListPicBinding extends RootOnlyBinding {

    public ViewFollowVarietyListPicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
