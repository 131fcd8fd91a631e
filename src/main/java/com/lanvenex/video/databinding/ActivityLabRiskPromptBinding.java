package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/activity_lab_risk_prompt: its root alone, with no variables.
 */
public class ActivityLabRiskPromptBinding extends RootOnlyBinding {

    public ActivityLabRiskPromptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
