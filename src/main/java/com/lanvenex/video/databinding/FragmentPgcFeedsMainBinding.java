package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/fragment_pgc_feeds_main: its root alone, with no variables.
 */
public class FragmentPgcFeedsMainBinding extends RootOnlyBinding {

    public FragmentPgcFeedsMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
