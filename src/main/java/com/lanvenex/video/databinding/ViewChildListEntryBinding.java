/*
 * Wires the view_child_list_entry layout into its ChildListBinding base. The public constructor
 * has mapBindings collect the list and background views by id into a slot array. The private
 * constructor hands those slots on as typed views. Setting entry info stores it and then
 * invalidates the whole binding.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.arch.observable.ChildListEntryInfo;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

/**
 * Binds layout/view_child_list_entry to ChildListBinding.
 */
public class ViewChildListEntryBinding extends ChildListBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.list_view, 1);
        VIEW_ID_MAP.put(R.id.bg_view, 2);
    }

    public ViewChildListEntryBinding(DataBindingComponent bindingComponent, View root) {
        // An array of size 3 covers slots 0 to 2, and 2 is the highest slot in VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private ViewChildListEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HorizontalGridView) bindings[1], (TVCompatImageView) bindings[2]);
    }

    @Override
    public void setEntryInfo(ChildListEntryInfo entryInfo) {
        // The info is stored before invalidateAll, so the rebind it requests reads the new value.
        this.entryInfo = entryInfo;
        invalidateAll();
    }
}
