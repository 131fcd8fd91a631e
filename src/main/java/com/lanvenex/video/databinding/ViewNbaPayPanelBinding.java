/*
 * Finds the nine views of the pay panel by id: its layout, image, title and six frame containers.
 * It passes them, cast to their widget types, to the parent constructor and sets no variables. The
 * public constructor gathers the views with mapBindings and hands the array to the private one,
 * which reads slots 1 to 9.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * Binds layout/view_nba_pay_panel to NbaVipPanelBinding.
 */
public class ViewNbaPayPanelBinding extends NbaVipPanelBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.panel_layout, 1);
        VIEW_ID_MAP.put(R.id.panel_image, 2);
        VIEW_ID_MAP.put(R.id.title_text, 3);
        VIEW_ID_MAP.put(R.id.user_info_container, 4);
        VIEW_ID_MAP.put(R.id.login_tip_container, 5);
        VIEW_ID_MAP.put(R.id.open_vip_container, 6);
        VIEW_ID_MAP.put(R.id.vip_button_container, 7);
        VIEW_ID_MAP.put(R.id.first_button_container, 8);
        VIEW_ID_MAP.put(R.id.second_button_container, 9);
    }

    public ViewNbaPayPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Size 10 covers slots 0 to 9, one more than the highest mapped slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_ID_MAP));
    }

    private ViewNbaPayPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type in any of these slots makes its cast throw ClassCastException.
        super(bindingComponent, root, (TVCompatConstraintLayout) bindings[1], (NetworkImageView) bindings[2], (TVCompatTextView) bindings[3], (TVCompatFrameLayout) bindings[4], (TVCompatFrameLayout) bindings[5], (TVCompatFrameLayout) bindings[6], (TVCompatFrameLayout) bindings[7], (TVCompatFrameLayout) bindings[8], (TVCompatFrameLayout) bindings[9]);
    }
}
