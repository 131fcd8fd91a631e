/*
 * Builds the binding for the view_childmodel_personal_account layout. mapBindings gathers seven
 * views by id into the slots set in VIEW_ID_MAP. The private constructor casts each slot to its
 * widget type and passes them, in slot order, to the ChildPersonalAccountBinding constructor. No
 * variables or state are kept here.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * Binds layout/view_childmodel_personal_account to ChildPersonalAccountBinding.
 */
public class ViewChildmodelPersonalAccountBinding extends ChildPersonalAccountBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the slots run from 1 to 7
     * with no gaps.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.login_button_container, 1);
        VIEW_ID_MAP.put(R.id.avatar_image, 2);
        VIEW_ID_MAP.put(R.id.default_avatar_image, 3);
        VIEW_ID_MAP.put(R.id.login_type_icon, 4);
        VIEW_ID_MAP.put(R.id.title_text, 5);
        VIEW_ID_MAP.put(R.id.vip_icon, 6);
        VIEW_ID_MAP.put(R.id.tips_text, 7);
    }

    public ViewChildmodelPersonalAccountBinding(DataBindingComponent bindingComponent, View root) {
        // Size 8 is the highest slot, 7, plus one, so every mapped index fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private ViewChildmodelPersonalAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a mapped id is absent from the layout, its slot stays null and null is passed on. A
        // view of another class under that id fails its cast with a ClassCastException.
        super(bindingComponent, root, (TVCompatFrameLayout) bindings[1], (NetworkImageView) bindings[2], (TVCompatImageView) bindings[3], (TVCompatImageView) bindings[4], (TVCompatTextView) bindings[5], (NetworkImageView) bindings[6], (TVCompatTextView) bindings[7]);
    }
}
