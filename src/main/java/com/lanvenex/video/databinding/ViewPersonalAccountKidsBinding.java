/*
 * Builds the binding of layout/view_personal_account_kids: the public constructor walks the
 * inflated tree once with mapBindings, and the private one hands the two mapped image views to
 * StatusBarAccountBinding.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.SlideImage;

/**
 * Binds layout/view_personal_account_kids to StatusBarAccountBinding.
 */
public class ViewPersonalAccountKidsBinding extends StatusBarAccountBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array mapBindings fills; slot 0 is the
        // root, so avatar_image lands in bindings[1].
        VIEW_ID_MAP.put(R.id.avatar_image, 1);
        VIEW_ID_MAP.put(R.id.badge_image, 2);
    }

    public ViewPersonalAccountKidsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private ViewPersonalAccountKidsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SlideImage) bindings[1], (SlideImage) bindings[2]);
    }

    @Override
    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }
}
