/*
 * Binds the view_circle_image_w100h100 layout to CircleImageBinding. mapBindings collects five
 * views by id, and the private constructor passes them to the base as typed views. setCircleInfo
 * stores the info and asks for a full rebind.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * Binds layout/view_circle_image_w100h100 to CircleImageBinding.
 */
public class ViewCircleImageW100h100Binding extends CircleImageBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.image_view, 1);
        VIEW_ID_MAP.put(R.id.tag_image_view, 2);
        VIEW_ID_MAP.put(R.id.normal_state_view, 3);
        VIEW_ID_MAP.put(R.id.focused_frame_view, 4);
        VIEW_ID_MAP.put(R.id.focused_highlight_view, 5);
    }

    public ViewCircleImageW100h100Binding(DataBindingComponent bindingComponent, View root) {
        // Size 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    private ViewCircleImageW100h100Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are both NetworkImageView and slots 3 to 5 are all TVCompatView. Swapping
        // ids between them in VIEW_ID_MAP would still cast but would hand the base the wrong
        // views.
        super(bindingComponent, root, (NetworkImageView) bindings[1], (NetworkImageView) bindings[2], (TVCompatView) bindings[3], (TVCompatView) bindings[4], (TVCompatView) bindings[5]);
    }

    @Override
    public void setCircleInfo(CircleImageViewInfo circleInfo) {
        // The info is stored on the base field before invalidateAll, so the rebind it requests
        // reads the new info.
        this.circleInfo = circleInfo;
        invalidateAll();
    }
}
