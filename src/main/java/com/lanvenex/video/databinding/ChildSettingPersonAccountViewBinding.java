package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/child_setting_person_account_view: its root alone, with no variables.
 */
public class ChildSettingPersonAccountViewBinding extends RootOnlyBinding {

    public ChildSettingPersonAccountViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
