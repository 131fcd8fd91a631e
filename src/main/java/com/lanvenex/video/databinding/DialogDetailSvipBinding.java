package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/dialog_detail_svip: its root alone, with no variables.
 */
public class DialogDetailSvipBinding extends RootOnlyBinding {

    public DialogDetailSvipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
