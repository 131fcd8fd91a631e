package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/dialog_homepage_downloadapp: its root alone, with no variables.
 */
public class DialogHomepageDownloadappBinding extends RootOnlyBinding {

    public DialogHomepageDownloadappBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
