/*
 * Binds the grid content layout's views without any variables. The public constructor collects 25
 * views with mapBindings(), the private one passes them to the base class by position, and
 * invalidateAll() schedules a pass. No setter or observable field ever marks a bit, so once that
 * pass runs, hasPendingBindings() stays false until invalidateAll() is called again.
 */
package com.lanvenex.video.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatLinearLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatRelativeLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

/**
 * Binding with no variables over GridContentBinding's views. executeBindings() only clears the dirty bits and
 * setVariable(int, Object) accepts any id.
 */
public class GridContentImplBinding extends GridContentBinding {

    /**
     * null tells mapBindings() that the layout has no include bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to slots 1 to 24 of the bindings array. Slot 0, the root, has no id entry and
     * is found through its layout tag.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.scroll_view, 1);
        VIEW_ID_MAP.put(R.id.overlay_left, 2);
        VIEW_ID_MAP.put(R.id.grid_top_bar, 3);
        VIEW_ID_MAP.put(R.id.horizontal_list_view, 4);
        VIEW_ID_MAP.put(R.id.horizontal_grid_view, 5);
        VIEW_ID_MAP.put(R.id.label_19, 6);
        VIEW_ID_MAP.put(R.id.label_20, 7);
        VIEW_ID_MAP.put(R.id.grid_left_panel, 8);
        VIEW_ID_MAP.put(R.id.label_21, 9);
        VIEW_ID_MAP.put(R.id.grid_right_panel, 10);
        VIEW_ID_MAP.put(R.id.label_23, 11);
        VIEW_ID_MAP.put(R.id.label_24, 12);
        VIEW_ID_MAP.put(R.id.grid_center_panel, 13);
        VIEW_ID_MAP.put(R.id.label_11, 14);
        VIEW_ID_MAP.put(R.id.grid_bottom_panel, 15);
        VIEW_ID_MAP.put(R.id.label_14, 16);
        VIEW_ID_MAP.put(R.id.label_15, 17);
        VIEW_ID_MAP.put(R.id.label_16, 18);
        VIEW_ID_MAP.put(R.id.grid_view_1, 19);
        VIEW_ID_MAP.put(R.id.label_17, 20);
        VIEW_ID_MAP.put(R.id.grid_view_2, 21);
        VIEW_ID_MAP.put(R.id.label_18, 22);
        VIEW_ID_MAP.put(R.id.grid_section, 23);
        VIEW_ID_MAP.put(R.id.label_22, 24);
    }


    /**
     * Stays -1 until invalidateAll() in the constructor sets it to 1.
     */
    private long dirtyFlags = -1;

    public GridContentImplBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the array size, one slot for each index from 0 to 24, so a map value of 25 or more
        // would also need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, INCLUDES, VIEW_ID_MAP));
    }

    private GridContentImplBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each of the 25 slots is used exactly once and matched to a base-class parameter by
        // position. For example, slot 5 (id horizontal_grid_view) goes first as a
        // HorizontalGridView, and slot 4 (id horizontal_list_view) is cast to TVCompatTextView. A
        // layout view of another type throws ClassCastException. The 0 means no observable fields
        // are registered.
        super(bindingComponent, root, 0, (HorizontalGridView) bindings[5], (TVCompatLinearLayout) bindings[17], (TVCompatLinearLayout) bindings[19], (TVCompatLinearLayout) bindings[23], (TVCompatLinearLayout) bindings[10], (TVCompatLinearLayout) bindings[3], (TVCompatLinearLayout) bindings[13], (TVCompatLinearLayout) bindings[15], (TVCompatLinearLayout) bindings[8], (TVCompatLinearLayout) bindings[21], (TVCompatRelativeLayout) bindings[2], (ScrollView) bindings[1], (TVCompatTextView) bindings[16], (TVCompatTextView) bindings[18], (TVCompatTextView) bindings[24], (TVCompatTextView) bindings[22], (TVCompatTextView) bindings[6], (TVCompatTextView) bindings[11], (TVCompatTextView) bindings[9], (TVCompatTextView) bindings[4], (TVCompatTextView) bindings[12], (TVCompatTextView) bindings[14], (TVCompatTextView) bindings[7], (TVCompatTextView) bindings[20], (TVCompatConstraintLayout) bindings[0]);

        // Clears the root's layout tag, and setRootTag(root) then attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Sets the pending bit and schedules the first pass. Until that pass runs,
        // hasPendingBindings() returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bindingId) {
        // With zero local fields nothing is ever registered, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings() returns false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the same lock as invalidateAll() means a concurrent call
            // either lands before the read or leaves a fresh 1 for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }
}
