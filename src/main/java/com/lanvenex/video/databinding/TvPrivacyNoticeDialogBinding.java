package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/tv_privacy_notice_dialog: its root alone, with no variables.
 */
public class TvPrivacyNoticeDialogBinding extends RootOnlyBinding {

    public TvPrivacyNoticeDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
