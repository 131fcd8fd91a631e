/*
 * Holds the network error dialog's two image views, which a subclass finds and passes in. The
 * RootOnlyBinding constructor then clears the root tag and requests the first rebind, and the
 * binding has no variables to bind.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * The views and variables of layout/dialog_network_error that the code reaches;
 * DialogNetworkErrorBinding binds them.
 */
public abstract class NetworkErrorBinding extends RootOnlyBinding {

    public final TVCompatImageView background;

    public final TVCompatImageView errorImage;

    protected NetworkErrorBinding(DataBindingComponent bindingComponent, View root, TVCompatImageView background, TVCompatImageView errorImage) {
        super(bindingComponent, root);
        this.background = background;
        this.errorImage = errorImage;
    }
}
