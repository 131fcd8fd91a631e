package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * The views and variables of layout/view_search_more that the code reaches; ViewSearchMoreBinding
 * binds them.
 */
public abstract class LogoTextItemBinding extends RootOnlyBinding {

    protected LogoTextItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
