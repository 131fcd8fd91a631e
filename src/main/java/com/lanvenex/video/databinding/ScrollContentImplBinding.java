/*
 * Binds the scroll content layout's 29 views without any variables. The public constructor
 * collects them with mapBindings(), the private one passes them by position into the fields of
 * ScrollContentBinding, and invalidateAll() schedules a pass that only resets the bits. With no
 * setters and no observable fields, hasPendingBindings() turns true only through invalidateAll().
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

/**
 * Binding with no variables. executeBindings() only clears the dirty bits and setVariable(int, Object) accepts any id.
 */
public class ScrollContentImplBinding extends ScrollContentBinding {

    /**
     * null tells mapBindings() that the layout has no include bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Ids fill slots 1 to 28. Slot 0, the root, is found through its layout tag instead.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.scroll_view, 1);
        VIEW_ID_MAP.put(R.id.overlay_left, 2);
        VIEW_ID_MAP.put(R.id.top_bar, 3);
        VIEW_ID_MAP.put(R.id.label_1, 4);
        VIEW_ID_MAP.put(R.id.left_panel, 5);
        VIEW_ID_MAP.put(R.id.label_2, 6);
        VIEW_ID_MAP.put(R.id.label_3, 7);
        VIEW_ID_MAP.put(R.id.right_panel, 8);
        VIEW_ID_MAP.put(R.id.label_4, 9);
        VIEW_ID_MAP.put(R.id.center_panel, 10);
        VIEW_ID_MAP.put(R.id.label_5, 11);
        VIEW_ID_MAP.put(R.id.bottom_panel, 12);
        VIEW_ID_MAP.put(R.id.label_6, 13);
        VIEW_ID_MAP.put(R.id.section_1, 14);
        VIEW_ID_MAP.put(R.id.label_7, 15);
        VIEW_ID_MAP.put(R.id.item_1_1, 16);
        VIEW_ID_MAP.put(R.id.item_1_2, 17);
        VIEW_ID_MAP.put(R.id.item_1_3, 18);
        VIEW_ID_MAP.put(R.id.section_2, 19);
        VIEW_ID_MAP.put(R.id.label_8, 20);
        VIEW_ID_MAP.put(R.id.item_2_1, 21);
        VIEW_ID_MAP.put(R.id.item_2_2, 22);
        VIEW_ID_MAP.put(R.id.item_2_3, 23);
        VIEW_ID_MAP.put(R.id.section_3, 24);
        VIEW_ID_MAP.put(R.id.label_9, 25);
        VIEW_ID_MAP.put(R.id.item_3_1, 26);
        VIEW_ID_MAP.put(R.id.item_3_2, 27);
        VIEW_ID_MAP.put(R.id.overlay_right, 28);
    }


    /**
     * Stays -1 until the constructor's invalidateAll() sets it to 1.
     */
    private long dirtyFlags = -1;

    public ScrollContentImplBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 29 is the array size, covering indices 0 to 28, and it must grow if a map value reaches
        // 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, VIEW_ID_MAP));
    }

    private ScrollContentImplBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each of the 29 slots is used once and matched to ScrollContentBinding's parameters by
        // position. For example, slot 7 (id label_3) is cast to TVCompatLinearLayout and becomes
        // babyInfoSwitchLayout, and slot 3 (id top_bar) becomes babyInfoTitle. A layout view of
        // another type throws ClassCastException, and the 0 registers no observable fields.
        super(bindingComponent, root, 0, (TVCompatLinearLayout) bindings[7], (TVCompatLinearLayout) bindings[4], (TVCompatLinearLayout) bindings[15], (TVCompatLinearLayout) bindings[21], (TVCompatLinearLayout) bindings[18], (TVCompatLinearLayout) bindings[23], (TVCompatLinearLayout) bindings[9], (TVCompatLinearLayout) bindings[27], (TVCompatLinearLayout) bindings[12], (TVCompatRelativeLayout) bindings[25], (TVCompatRelativeLayout) bindings[2], (ScrollView) bindings[1], (TVCompatTextView) bindings[3], (TVCompatTextView) bindings[6], (TVCompatTextView) bindings[5], (TVCompatTextView) bindings[20], (TVCompatTextView) bindings[17], (TVCompatTextView) bindings[19], (TVCompatTextView) bindings[14], (TVCompatTextView) bindings[16], (TVCompatTextView) bindings[22], (TVCompatTextView) bindings[24], (TVCompatTextView) bindings[8], (TVCompatTextView) bindings[10], (TVCompatTextView) bindings[26], (TVCompatTextView) bindings[28], (TVCompatTextView) bindings[11], (TVCompatTextView) bindings[13], (TVCompatConstraintLayout) bindings[0]);

        // Clears the root's layout tag, and setRootTag(root) then attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Sets the pending bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do, since the only reader is the != 0 test in
            // hasPendingBindings().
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
        // Nothing is registered with zero local fields, so no change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings() returns false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing under the same lock as invalidateAll() means a concurrent invalidation
            // either precedes the read or leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }
}
