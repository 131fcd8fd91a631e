/*
 * Finds the two image views of the network error dialog and hands them to NetworkErrorBinding. The
 * private constructor casts the mapped slots and passes them straight to the superclass
 * constructor.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * Binds layout/dialog_network_error to NetworkErrorBinding.
 */
public class DialogNetworkErrorBinding extends NetworkErrorBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.background, 1);
        VIEW_ID_MAP.put(R.id.error_image, 2);
    }

    public DialogNetworkErrorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 3-slot array; VIEW_ID_MAP fills slots 1 and 2 by view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private DialogNetworkErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TVCompatImageView) bindings[1], (TVCompatImageView) bindings[2]);
    }
}
