/*
 * Builds the ad banner binding with one mapBindings scan of the inflated item. The scan fills an
 * array slot for each view id listed in VIEW_ID_MAP, and the private constructor casts those slots
 * into the superclass fields.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * Binds layout/statusbar_item_adbanner to StatusbarAdBannerBinding.
 */
public class StatusbarItemAdbannerBinding extends StatusbarAdBannerBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.ad_image, 1);
        VIEW_ID_MAP.put(R.id.focus_frame, 2);
    }

    public StatusbarItemAdbannerBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 is the largest mapped index, 2, plus one, because slot 0 is taken by no view
        // field. Java evaluates this call before any superclass constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private StatusbarItemAdbannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TVCompatImageView) bindings[1], (TVCompatView) bindings[2]);
    }
}
