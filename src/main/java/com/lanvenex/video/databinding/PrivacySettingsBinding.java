package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * The views and variables of layout/fragment_privacy_setting that the code reaches;
 * FragmentPrivacySettingBinding binds them.
 */
public abstract class PrivacySettingsBinding extends RootOnlyBinding {

    public final VerticalGridView settingsList;

    protected PrivacySettingsBinding(DataBindingComponent bindingComponent, View root, VerticalGridView settingsList) {
        super(bindingComponent, root);
        this.settingsList = settingsList;
    }
}
