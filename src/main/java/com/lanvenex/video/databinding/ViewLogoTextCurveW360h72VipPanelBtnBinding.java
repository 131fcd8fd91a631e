/*
 * Finds the single vip button view by id, passes it to the parent constructor, and holds one view
 * model variable. The public constructor gathers the view with mapBindings. setViewModel stores
 * the value before calling invalidateAll(), so a rebind sees it.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.DetailSingleBase;

/**
 * Binds layout/view_logo_text_curve_w360h72_vip_panel_btn to ItemVipPannelButtonBinding.
 */
public class ViewLogoTextCurveW360h72VipPanelBtnBinding extends ItemVipPannelButtonBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.vip_button, 1);
    }

    public ViewLogoTextCurveW360h72VipPanelBtnBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds the root slot 0 plus the button in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
    }

    private ViewLogoTextCurveW360h72VipPanelBtnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (DetailSingleBase) bindings[1]);
    }

    @Override
    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }
}
