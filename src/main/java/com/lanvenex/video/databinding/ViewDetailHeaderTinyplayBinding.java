/*
 * Binds view_detail_header_tinyplay to DetailTinyPlayViewBinding. mapBindings gathers eleven views
 * by id into slots 1 to 11, and the private constructor casts each slot and passes all of them to
 * the base in slot order. Slots 7 and 11 are both HorizontalGridView, and slots 3 and 4 are both
 * NetworkImageView. Swapping either pair of ids in VIEW_ID_MAP would still compile and cast but
 * would give the base the wrong views.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatLinearLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;
import com.tencent.qqlivetv.widget.NinePatchFrameLayout;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

/**
 * Binds layout/view_detail_header_tinyplay to DetailTinyPlayViewBinding.
 */
public class ViewDetailHeaderTinyplayBinding extends DetailTinyPlayViewBinding {

    /**
     * Each id's slot number is its position in the base constructor's argument list after the
     * root.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.small_window, 1);
        VIEW_ID_MAP.put(R.id.poster_view, 2);
        VIEW_ID_MAP.put(R.id.cover, 3);
        VIEW_ID_MAP.put(R.id.vertical_cover, 4);
        VIEW_ID_MAP.put(R.id.title, 5);
        VIEW_ID_MAP.put(R.id.button_tips, 6);
        VIEW_ID_MAP.put(R.id.tag_list, 7);
        VIEW_ID_MAP.put(R.id.button_container, 8);
        VIEW_ID_MAP.put(R.id.follow_placeholder, 9);
        VIEW_ID_MAP.put(R.id.language_placeholder, 10);
        VIEW_ID_MAP.put(R.id.function_buttons, 11);
    }

    public ViewDetailHeaderTinyplayBinding(DataBindingComponent bindingComponent, View root) {
        // Size 12 is the highest slot, 11, plus one; adding a view to the map means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
    }

    private ViewDetailHeaderTinyplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NinePatchFrameLayout) bindings[1], (HiveView) bindings[2], (NetworkImageView) bindings[3], (NetworkImageView) bindings[4], (TVCompatTextView) bindings[5], (TVCompatTextView) bindings[6], (HorizontalGridView) bindings[7], (TVCompatLinearLayout) bindings[8], (TVCompatView) bindings[9], (TVCompatView) bindings[10], (HorizontalGridView) bindings[11]);
    }
}
