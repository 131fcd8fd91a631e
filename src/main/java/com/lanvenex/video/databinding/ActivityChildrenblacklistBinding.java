/*
 * Fills the six view fields of the abstract binding. mapBindings walks the root into a seven-slot
 * array keyed by VIEW_ID_MAP, and the private constructor casts slots 1 to 6 to the parent's grid,
 * image, text and view types in parameter order. setViewModel stores the model and then
 * invalidates the binding.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * Binds layout/activity_childrenblacklist to ActivityChildrenBlacklistBinding.
 */
public class ActivityChildrenblacklistBinding extends ActivityChildrenBlacklistBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.grid_view, 1);
        VIEW_ID_MAP.put(R.id.empty_icon, 2);
        VIEW_ID_MAP.put(R.id.empty_title, 3);
        VIEW_ID_MAP.put(R.id.empty_tip, 4);
        VIEW_ID_MAP.put(R.id.scroll_bar, 5);
        VIEW_ID_MAP.put(R.id.bottom_hint_view, 6);
    }

    public ActivityChildrenblacklistBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private ActivityChildrenblacklistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (VerticalGridView) bindings[1], (TVCompatImageView) bindings[2], (TVCompatTextView) bindings[3], (TVCompatTextView) bindings[4], (TVCompatView) bindings[5], (TVCompatTextView) bindings[6]);
    }

    @Override
    public void setViewModel(Object viewModel) {
        // The field is written before invalidateAll, so any rebind that call leads to sees the new
        // model rather than the old one.
        this.viewModel = viewModel;
        invalidateAll();
    }
}
