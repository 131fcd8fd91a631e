package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * The views and variables of layout/fragment_privacy_setting that the code reaches;
 * FragmentPrivacySettingBinding binds them.
 */
public abstract class PrivacySettingsBinding extends ViewDataBinding {

    public final VerticalGridView settingsList;

    protected PrivacySettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, VerticalGridView settingsList) {
        super(bindingComponent, root, localFieldCount);
        this.settingsList = settingsList;
    }
}
