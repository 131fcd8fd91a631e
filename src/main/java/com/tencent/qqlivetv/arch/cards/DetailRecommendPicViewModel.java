/*
 * Binds an HPicViewInfo to a DetailRecommendPicComponent card, setting title text, a title span
 * built at two text sizes, a picture loaded through GlideTV and OTT tags. bindView first gives the
 * card a size of 556 by 128, and every onBindView then replaces it with a size looked up from the
 * position. Mask and border styling is worked out in one place, updateFocusStyle, which runs on
 * focus gain, on a change of state 3 and when keys are applied, so the style follows the current
 * state and UI type.
 */
package com.tencent.qqlivetv.arch.cards;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoSuper.HPicViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.binding.HPicHolder;
import com.tencent.qqlivetv.arch.glide.OttTagImageHelper;
import com.tencent.qqlivetv.arch.size.ImageSizeHelper;
import com.tencent.qqlivetv.arch.util.TextSpanUtils;
import com.tencent.qqlivetv.arch.yjview.DetailRecommendPicComponent;
import com.tencent.qqlivetv.arch.yjviewutils.BackgroundResUtils;
import com.tencent.qqlivetv.arch.yjviewutils.DesignUIUtils;
import com.tencent.qqlivetv.arch.yjviewutils.TextSizeUtils;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/**
 * 详情页推荐图片卡片的 ViewModel
 */
public class DetailRecommendPicViewModel extends BasePicViewModel<HPicViewInfo, DetailRecommendPicComponent, HPicHolder<DetailRecommendPicComponent, HPicViewInfo>> {

    @Override
    protected boolean bindData(Object data) {
        // The cast throws ClassCastException if data is not an HPicViewInfo.
        return bindPicInfo((HPicViewInfo) data);
    }

    @Override
    public BaseComponent createViewComponent() {
        return createComponent();
    }

    @Override
    public void onBindView(ViewGroup vp, int position) {
        super.onBindView(vp, position);
        // Runs after super, so the position-based size replaces any size set during binding; the
        // position is used as the level for ImageSizeHelper.
        applyCardSize(position);
    }

    @Override
    protected HPicHolder<DetailRecommendPicComponent, HPicViewInfo> getPresenter() {
        return new HPicHolder<>();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // Starting size only, used until onBindView supplies a position-based one.
        setSize(556, 128);
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    public DetailRecommendPicComponent createComponent() {
        return new DetailRecommendPicComponent();
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder cls) {
        super.onLifecycleAttach(cls);
    }

    protected boolean bindPicInfo(HPicViewInfo info) {
        // The result of super.bindData is ignored; this method returns true for any info.
        super.bindData(info);
        DetailRecommendPicComponent component = getContainerView();
        component.setTitleText(info.titleText);
        bindTitle(info.title);
        // The loaded drawable reaches the card through the component's setImageDrawable callback.
        GlideTV.into(this, info.picUrl, getContainerView().getImageView(),
                component::setImageDrawable);
        OttTagImageHelper.loadTags(this, info.ottTags);
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // Only gaining focus restyles here; losing focus leaves the current style until another
        // trigger runs updateFocusStyle.
        if (hasFocus) {
            updateFocusStyle();
        }
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        if (state == 3) {
            updateFocusStyle();
        }
    }

    // 根据状态 3 切换蒙层，设计态 UI 下同时更新边框
    private void updateFocusStyle() {
        DetailRecommendPicComponent component = getContainerView();
        // With state 3 on, the mask shows; in design UI the border uses a drawable chosen by UI
        // type and the border resource id is reset to 0.
        if (isStateOn(3)) {
            component.setMaskVisible(true);

            if (DesignUIUtils.isDesignUi(getItemInfo())) {
                component.setBorderVisible(true);
                Drawable focusDrawable = DrawableGetter.getDrawable(BackgroundResUtils.getBackgroundRes(getUiType()));
                component.setBorderDrawable(focusDrawable);
                component.setBorderResId(0);
            } else {
                component.setBorderVisible(false);
            }
        } else {
            component.setMaskVisible(false);
            if (DesignUIUtils.isDesignUi(getItemInfo())) {
                component.setBorderVisible(true);
                // With no css, the border is made visible but its resource id keeps whatever was
                // set before.
                if (getCss() != null) {
                    getCss().updateSecondaryImage(styleParams);
                    // The secondary image is updated first, so this check sees the current
                    // styleParams when choosing the focus background or the default border.
                    if (getCss().needsSecondaryImage(styleParams)) {
                        component.setBorderResId(BackgroundResUtils.getFocusBackgroundRes(getUiType()));
                    } else {
                        component.setBorderResId(R.drawable.detail_recommend_pic_default_border);
                    }
                }
            } else {
                component.setBorderVisible(false);
            }
        }
    }

    @Override
    public void applyKeys(String pageKey, UiType uiType, String blockKey, String moduleKey) {
        super.applyKeys(pageKey, uiType, blockKey, moduleKey);
        // New keys carry a UiType, and the border resources depend on the UI type, so the style is
        // rebuilt.
        updateFocusStyle();
    }

    private void bindTitle(String title) {
        // The same title is built twice: once at 0.6 of the scaled text size and line space, once
        // at full size, and both are passed to the component.
        SpannableStringBuilder spanShort = TextSpanUtils.buildSpannable(title, TextSizeUtils.getScaledTextSize(0.6f), TextSizeUtils.getScaledLineSpace(0.6f));
        SpannableStringBuilder spanLong = TextSpanUtils.buildSpannable(title, TextSizeUtils.getTextSize(), TextSizeUtils.getLineSpace());
        getContainerView().setTitleSpans(spanShort, spanLong);
    }

    @Override
    protected void applyCardSize(int level) {
        int[] size = ImageSizeHelper.getSize(level);
        // size[0] is passed as width and size[1] as height.
        setSize(size[0], size[1]);
    }
}
