package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The views and variables of layout/view_search_more that the code reaches; ViewSearchMoreBinding
 * binds them.
 */
public abstract class LogoTextItemBinding extends ViewDataBinding {

    protected LogoTextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
