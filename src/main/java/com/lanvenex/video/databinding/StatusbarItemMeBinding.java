/*
 * Binds the status bar "me" item. mapBindings collects two slide image views and a red dot by id
 * into a four-slot array. The private constructor casts slots 1 to 3 into MeEntryBinding, and
 * setViewModel stores the page's model and calls invalidateAll().
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.ImageSlideView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * Binds layout/statusbar_item_me to MeEntryBinding.
 */
public class StatusbarItemMeBinding extends MeEntryBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.first_slide_image, 1);
        VIEW_ID_MAP.put(R.id.second_slide_image, 2);
        VIEW_ID_MAP.put(R.id.red_dot, 3);
    }

    public StatusbarItemMeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private StatusbarItemMeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are both ImageSlideView, so swapping them still compiles but exchanges the
        // first and second slide images.
        super(bindingComponent, root, (ImageSlideView) bindings[1], (ImageSlideView) bindings[2], (TVCompatImageView) bindings[3]);
    }

    @Override
    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }
}
