package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/fragment_detail_charge_qrcode_scan: its root alone, with no variables.
 */
public class FragmentDetailChargeQrcodeScanBinding extends RootOnlyBinding {

    public FragmentDetailChargeQrcodeScanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
