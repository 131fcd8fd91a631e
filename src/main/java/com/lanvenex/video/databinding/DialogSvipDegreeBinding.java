package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/dialog_svip_degree: its root alone, with no variables.
 */
public class DialogSvipDegreeBinding extends RootOnlyBinding {

    public DialogSvipDegreeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
