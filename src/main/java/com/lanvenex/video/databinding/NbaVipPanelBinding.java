/*
 * Holds nine views of a pay panel: a constraint layout, a network-loaded image, a title and six
 * frame containers. Other code can fill the containers with content. The protected constructor
 * stores every view once, after RootOnlyBinding receives the component and root, and nothing
 * changes them afterwards.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * The views and variables of layout/view_nba_pay_panel that the code reaches;
 * ViewNbaPayPanelBinding binds them.
 */
public abstract class NbaVipPanelBinding extends RootOnlyBinding {

    public final TVCompatConstraintLayout panelLayout;

    public final NetworkImageView panelImage;

    public final TVCompatTextView titleText;

    /**
     * Six fields share the frame-layout type, from userInfoContainer to secondButtonContainer.
     */
    public final TVCompatFrameLayout userInfoContainer;

    public final TVCompatFrameLayout loginTipContainer;

    public final TVCompatFrameLayout openVipContainer;

    public final TVCompatFrameLayout vipButtonContainer;

    /**
     * The first and second button containers differ only in name and order.
     */
    public final TVCompatFrameLayout firstButtonContainer;

    public final TVCompatFrameLayout secondButtonContainer;

    /**
     * Arguments are stored in the order given; the six frame containers share one type, so
     * swapping any two in a caller still compiles and puts the wrong view in each field.
     */
    protected NbaVipPanelBinding(DataBindingComponent bindingComponent, View root, TVCompatConstraintLayout panelLayout, NetworkImageView panelImage, TVCompatTextView titleText, TVCompatFrameLayout userInfoContainer, TVCompatFrameLayout loginTipContainer, TVCompatFrameLayout openVipContainer, TVCompatFrameLayout vipButtonContainer, TVCompatFrameLayout firstButtonContainer, TVCompatFrameLayout secondButtonContainer) {
        super(bindingComponent, root);
        this.panelLayout = panelLayout;
        this.panelImage = panelImage;
        this.titleText = titleText;
        this.userInfoContainer = userInfoContainer;
        this.loginTipContainer = loginTipContainer;
        this.openVipContainer = openVipContainer;
        this.vipButtonContainer = vipButtonContainer;
        this.firstButtonContainer = firstButtonContainer;
        this.secondButtonContainer = secondButtonContainer;
    }
}
