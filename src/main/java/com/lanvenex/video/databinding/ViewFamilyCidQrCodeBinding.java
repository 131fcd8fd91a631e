package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_family_cid_qr_code: its root alone, with no variables.
 */
public class ViewFamilyCidQrCodeBinding extends RootOnlyBinding {

    public ViewFamilyCidQrCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
