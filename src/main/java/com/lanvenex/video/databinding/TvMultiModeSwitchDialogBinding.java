/*
 * Binds the multi-mode switch dialog. mapBindings gathers the background, animation image and dots
 * text into a four-slot array, and the private constructor passes slots 1 to 3 up to
 * MultiModeSwitchBinding. setData stores the given mode item.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.data.ModeItemData;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * Binds layout/tv_multi_mode_switch_dialog to MultiModeSwitchBinding.
 */
public class TvMultiModeSwitchDialogBinding extends MultiModeSwitchBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.background, 1);
        VIEW_ID_MAP.put(R.id.anim_view, 2);
        VIEW_ID_MAP.put(R.id.dots_text, 3);
    }

    public TvMultiModeSwitchDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private TvMultiModeSwitchDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TVCompatImageView) bindings[1], (TVCompatImageView) bindings[2], (TVCompatTextView) bindings[3]);
    }

    @Override
    public void setData(ModeItemData data) {
        // The value is stored before invalidateAll() so the pass it requests sees the new data. A
        // null argument is stored as it is.
        this.data = data;
        invalidateAll();
    }
}
