/*
 * Shows one paid-episode item as a TextPaymentEpisodeItemComponent. It binds a title, a subtitle
 * and an optional badge image from a PaymentEpisodeInfo, then restyles the item whenever its data,
 * state, focus or keys change. acceptData hands off to bindInfo, which sets the texts, clears any
 * earlier badge, starts a GlideTV load for a new one and then calls updateStyle. updateStyle
 * chooses the colours, backgrounds, marquee and focus cover from state 3 and from root-view focus.
 */
package com.tencent.qqlivetv.detail.header;

import android.text.TextUtils;
import android.view.View;

import com.lanvenex.video.data.jce.baseCommObj.BOSquareTag;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.cards.ComponentViewModel;
import com.tencent.qqlivetv.detail.view.TextPaymentEpisodeItemComponent;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;

public class PaymentEpisodePresenter extends ComponentViewModel<TextPaymentEpisodeItemComponent, PaymentEpisodePresenter.PaymentEpisodeInfo> {
    @Override
    protected boolean acceptData(PaymentEpisodeInfo data) {
        // Binding never rejects data, because bindInfo always returns true.
        return bindInfo(data);
    }

    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setClickable(true);

        // The item keeps the same size whatever data is bound.
        setSize(335, 230);

        // This call may arrive before the component is created; the guard in updateStyle then
        // makes it do nothing.
        updateStyle();
        setFocusScale(1.05f);
    }

    @Override
    public TextPaymentEpisodeItemComponent createComponent() {
        return new TextPaymentEpisodeItemComponent();
    }

    protected boolean bindInfo(PaymentEpisodeInfo info) {
        super.acceptData(info);

        getComponent().setTitle(info.title);
        getComponent().setSubtitle(info.subtitle);

        // The badge is cleared on every bind, so a reused view cannot keep the previous item's
        // badge when the new info has none.
        getComponent().setBadgeDrawable(null);

        // A badge load starts only when a tag exists and its imageUrl is non-empty; otherwise the
        // badge stays cleared.
        if (info.squareTag != null && !TextUtils.isEmpty(info.squareTag.imageUrl)) {
            GlideTV.into(this, GlideTV.with(this).load(info.squareTag.imageUrl).sizeMultiplier(1f), getComponent().getBadgeView());
        }
        // The texts have just changed, so the style is applied again for the current state and
        // focus.
        updateStyle();
        return true;
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        updateStyle();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        updateStyle();
    }

    @Override
    public void applyKeys(String normalId, UiType uiType, String updateMark, String poster) {
        super.applyKeys(normalId, uiType, updateMark, poster);
        updateStyle();
    }

    @Override
    protected Class<PaymentEpisodeInfo> getDataClass() {
        return PaymentEpisodeInfo.class;
    }

    private void updateStyle() {
        // Nothing can be styled until the component exists and reports itself created.
        if (getComponent() == null || !getComponent().isCreated()) return;
        // In state 3 the item is flagged as selected and gets the selected background with a
        // colour of 0. Text and icon colours still depend on focus.
        if (hasState(3)) {
            getComponent().setSelectedFlag(true);
            getComponent().setMarqueeEnabled(true);

            if (getRootView().hasFocus()) {
                getComponent().setTitleSize(getRootView().getResources().getColor(2131034416));
                getComponent().setIconColor(getRootView().getResources().getColor(2131034416));
            } else {
                getComponent().setTitleSize(getRootView().getResources().getColor(getUiType().getColorId(2131034389, 2131034389)));
                getComponent().setIconColor(getRootView().getResources().getColor(getUiType().getColorId(2131034389, 2131034389)));
            }

            getComponent().setBackgroundDrawable(DrawableGetter.getDrawable(com.tencent.qqlivetv.arch.yjviewutils.ViewStyles.getSelectedBackgroundId(getUiType())));
            getComponent().setBackgroundColor(0);
        } else {
            getComponent().setMarqueeEnabled(false);
            getComponent().setSelectedFlag(false);

            // Outside state 3, only a focused item gets the focused background drawable and
            // colour.
            if (getRootView().hasFocus()) {
                getComponent().setTitleSize(getRootView().getResources().getColor(2131034416));
                getComponent().setIconColor(getRootView().getResources().getColor(2131034416));

                getComponent().setBackgroundDrawable(DrawableGetter.getDrawable(com.tencent.qqlivetv.arch.yjviewutils.ViewStyles.getFocusedBackgroundId(getUiType())));
                getComponent().setBackgroundColor(com.tencent.qqlivetv.arch.yjviewutils.ViewStyles.getFocusedBackgroundColor(getUiType()));
            } else {
                getComponent().setTitleSize(getRootView().getResources().getColor(2131034390));
                getComponent().setIconColor(getRootView().getResources().getColor(2131034390));
            }
        }

        // This check runs after both branches, so focus always turns the marquee off. The marquee
        // therefore stays on only for an unfocused item in state 3.
        if (getRootView().hasFocus()) {
            getComponent().setMarqueeEnabled(false);
            getComponent().setCoverDrawable(DrawableGetter.getDrawable(getUiType().getDrawableId(R.drawable.common_view_focus_shadow_normal, R.drawable.common_view_focus_shadow_normal)));
        } else {
            getComponent().setCoverDrawable(null);
        }
    }

    /**
     * Plain holder for the bound data; squareTag may be null.
     */
    public static final class PaymentEpisodeInfo {
        public String title;
        public String subtitle;
        public BOSquareTag squareTag;
    }
}
