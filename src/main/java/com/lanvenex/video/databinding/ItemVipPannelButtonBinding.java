package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.DetailSingleBase;

/**
 * The views and variables of layout/view_logo_text_curve_w360h72_vip_panel_btn that the code
 * reaches; ViewLogoTextCurveW360h72VipPanelBtnBinding binds them.
 */
public abstract class ItemVipPannelButtonBinding extends RootOnlyBinding {

    public final DetailSingleBase vipButton;

    /**
     * The page's view model, which the layout passes to no view: it is kept for the page only.
     */
    protected Object viewModel;

    protected ItemVipPannelButtonBinding(DataBindingComponent bindingComponent, View root, DetailSingleBase vipButton) {
        super(bindingComponent, root);
        this.vipButton = vipButton;
    }

    public abstract void setViewModel(Object viewModel);
}
