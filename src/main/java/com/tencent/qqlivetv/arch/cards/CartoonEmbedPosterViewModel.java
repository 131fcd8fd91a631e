/*
 * Draws a cartoon poster card with a title image, a background (or a configured default), a poster
 * (or a bundled default), OTT tags and an optional mark. updateUI binds the images and tags, and
 * updatePosterState sets the selected look and the mark style. updatePosterState runs after each
 * bind, when focus is gained, when the model enters state 3 and after applyKeys. The selected
 * branch styles the mark from the UI type, and the other branch consults the CSS secondary image.
 */
package com.tencent.qqlivetv.arch.cards;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.data.jce.tvVideoSuper.EmbedPosterViewInfo;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.presenter.HPicHolder;
import com.tencent.qqlivetv.arch.yjview.CartoonEmbedPosterComponent;
import com.tencent.qqlivetv.arch.yjviewutils.BackgroundResUtils;
import com.tencent.qqlivetv.arch.yjviewutils.DesignUIUtils;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class CartoonEmbedPosterViewModel extends BaseFilterViewModel<EmbedPosterViewInfo, CartoonEmbedPosterComponent, HPicHolder<CartoonEmbedPosterComponent, EmbedPosterViewInfo>> {
    @Override
    protected HPicHolder<CartoonEmbedPosterComponent, EmbedPosterViewInfo> createPresenter() {
        return new HPicHolder<>();
    }

    @Override
    public void bindView(ViewGroup parent, int styleResId) {
        super.bindView(parent, styleResId);
        // The layout size is set from the style resource after the base class binds the view.
        updateLayoutSize(styleResId);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        rootView.setFocusableInTouchMode(true);
        rootView.setFocusable(true);
        setSize(408, 408);
    }

    @Override
    public CartoonEmbedPosterComponent createPanelComponent() {
        return new CartoonEmbedPosterComponent();
    }

    @Override
    protected void onStart(ComponentBinder component) {
        super.onStart(component);
    }

    @Override
    protected void onStop(ComponentBinder binder) {
        super.onStop(binder);
    }

    @Override
    protected boolean updateUI(EmbedPosterViewInfo data) {
        super.updateUI(data);
        bindPosterInfo(data);
        // The poster state is updated after binding, so the mark matches the newly bound item.
        updatePosterState();
        return true;
    }

    @Override
    protected Class<EmbedPosterViewInfo> getInfoClass() {
        return EmbedPosterViewInfo.class;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (hasFocus) {
            // Only gaining focus refreshes; losing focus leaves the current look until another
            // trigger.
            updatePosterState();
        }
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        // Refreshes only on state 3, the same state that updatePosterState checks with
        // hasModelState.
        if (state == 3) {
            updatePosterState();
        }
    }

    private void updatePosterState() {
        CartoonEmbedPosterComponent component = getComponent();
        // In the selected state the mark uses a UI-type background and text color 0; otherwise its
        // text color depends on whether the CSS needs a secondary image.
        if (hasModelState(3)) {
            component.setSelectedState(true);
            if (DesignUIUtils.needShowMark(getItemInfo())) {
                component.setMarkVisible(true);
                component.setMarkBackground(DrawableGetter.getDrawable(BackgroundResUtils.getMarkBackgroundRes(getUiType())));
                component.setMarkTextColor(0);
            } else {
                component.setMarkVisible(false);
            }
        } else {
            component.setSelectedState(false);
            if (DesignUIUtils.needShowMark(getItemInfo())) {
                component.setMarkVisible(true);
                // With no CSS the mark is shown but its text color keeps its previous value.
                if (getCss() != null) {
                    // The secondary image is updated first, so needsSecondaryImage below sees the
                    // current style params.
                    getCss().updateSecondaryImage(styleParams);
                    if (getCss().needsSecondaryImage(styleParams)) {
                        component.setMarkTextColor(BackgroundResUtils.getMarkTextColorRes(getUiType()));
                    } else {
                        component.setMarkTextColor(2131427344);
                    }
                }
            } else {
                component.setMarkVisible(false);
            }
        }
    }


    @Override
    public void applyKeys(String pageKey, UiType uiType, String blockKey, String moduleKey) {
        super.applyKeys(pageKey, uiType, blockKey, moduleKey);
        // New keys may change the UI type, so the mark background and color are recomputed.
        updatePosterState();
    }

    /**
     * 绑定Poster View Info
     */
    private void bindPosterInfo(EmbedPosterViewInfo embedPosterViewInfo) {
        // Null data leaves everything from the previous bind in place.
        if(embedPosterViewInfo == null) return;
        CartoonEmbedPosterComponent component = getComponent();
        component.setOttTags(embedPosterViewInfo.ottTags);

        if (!TextUtils.isEmpty(embedPosterViewInfo.titlePicUrl)) {
            // With no title URL nothing is loaded, so the canvas keeps whatever it held before.
            GlideTV.into(this, embedPosterViewInfo.titlePicUrl, component.getTitleCanvas());
        }

        // 背景图，无地址时使用配置的默认背景
        if (!TextUtils.isEmpty(embedPosterViewInfo.bgPicUrl)) {
            GlideTV.into(this, embedPosterViewInfo.bgPicUrl,
                    component.getBackgroundCanvas(), component::setBackgroundDrawable);
        } else {
            // The fallback background URL is read from the config center on every bind without a
            // background URL.
            GlideTV.into(this, GlideTV.with(this)
                            .load(ConfigCenter.getInstance().getConfigValue("cartoon_embed_poster_default_bg")),
                    component.getBackgroundCanvas(), component::setBackgroundDrawable);
        }

        if (!TextUtils.isEmpty(embedPosterViewInfo.posterUrl)) {
            GlideTV.into(this, embedPosterViewInfo.posterUrl, component.getPosterCanvas());
        } else {
            // A missing poster URL shows the bundled default poster instead of leaving the canvas
            // empty.
            component.setPosterDrawable(DrawableGetter.getDrawable(R.drawable.default_poster_291_354));
        }
    }
}
