package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/qr_code_dialog: its root alone, with no variables.
 */
public class QrCodeDialogBinding extends RootOnlyBinding {

    public QrCodeDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
