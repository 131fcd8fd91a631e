/*
 * Binds layout/view_search_more through LogoTextItemBinding, passing only the root; this class
 * maps no views itself.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds layout/view_search_more to LogoTextItemBinding.
 */
public class ViewSearchMoreBinding extends LogoTextItemBinding {

    public ViewSearchMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
