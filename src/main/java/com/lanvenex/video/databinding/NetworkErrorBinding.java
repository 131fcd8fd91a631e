package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * The views and variables of layout/dialog_network_error that the code reaches;
 * DialogNetworkErrorBinding binds them.
 */
public abstract class NetworkErrorBinding extends ViewDataBinding {

    public final TVCompatImageView background;

    public final TVCompatImageView errorImage;

    protected NetworkErrorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TVCompatImageView background, TVCompatImageView errorImage) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.errorImage = errorImage;
    }
}
