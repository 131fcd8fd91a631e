/*
 * Binds a poster record into a card whose text is drawn over the picture. The main text goes to
 * both the normal and focused text slots, and tag flags come from PosterFlagHelper. When applying
 * a style, a non-empty style id from the style params is also stored on the card.
 */
package com.tencent.qqlivetv.arch.cards;

import android.text.TextUtils;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.binding.ComponentHolder;
import com.tencent.qqlivetv.arch.component.PosterTextCenterOnPicComponent;
import com.tencent.qqlivetv.arch.viewmodels.PosterFlagHelper;
import com.tencent.qqlivetv.uikit.UiType;

public class PosterTextCenterOnPicViewModel extends PosterViewModel<PosterTextCenterOnPicComponent, ComponentHolder<PosterTextCenterOnPicComponent>> {

    @Override
    protected boolean bindData(Object data) {
        return bindPosterViewInfo((PosterViewInfo) data);
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    public PosterTextCenterOnPicComponent newComponent() {
        return new PosterTextCenterOnPicComponent();
    }

    @Override
    protected ComponentHolder<PosterTextCenterOnPicComponent> createBinding() {
        return new ComponentHolder<>();
    }

    @Override
    public void onViewBound(View view) {
        super.onViewBound(view);
        setViewType(2);
    }

    @Override
    protected boolean bindPosterViewInfo(PosterViewInfo posterViewInfo) {
        super.bindPosterViewInfo(posterViewInfo);
        // The same main text is set for both the unfocused and the focused display.
        getBinding().getComponent().setSecondaryText(posterViewInfo.secondaryText);
        getBinding().getComponent().setMainText(posterViewInfo.mainText);
        getBinding().getComponent().setFocusMainText(posterViewInfo.mainText);
        bindTagFlags(posterViewInfo);
        return true;
    }

    @Override
    public void applyStyle(String clzName, UiType uiType, String styleName, String keyPrefix) {
        super.applyStyle(clzName, uiType, styleName, keyPrefix);
        // The style id is copied only when styleParams exists and its styleId is non-empty, so an
        // empty id never replaces a previous one.
        if (styleParams != null) {
            if (!TextUtils.isEmpty(styleParams.styleId)) {
                setStyleId(styleParams.styleId);
            }
        }
    }

    private void bindTagFlags(PosterViewInfo viewInfo) {
        if (viewInfo == null) {
            return;
        }
        // Results for true are named TL and results for false are named TR. setTagFlags takes them
        // in the order luping TR, luping TL, VIP TR, VIP TL.
        final boolean isLupingTL = PosterFlagHelper.hasLupingTag(viewInfo, true);
        final boolean isVipTL = PosterFlagHelper.hasVipTag(viewInfo, true);
        final boolean isLupingTR = PosterFlagHelper.hasLupingTag(viewInfo, false);
        final boolean isVipTR = PosterFlagHelper.hasVipTag(viewInfo, false);
        getBinding().getComponent().setTagFlags(isLupingTR, isLupingTL, isVipTR, isVipTL);
    }

    @Override
    protected boolean isTextOnPic() {
        return true;
    }
}
