/*
 * Shows an episode as a 570x158 tile with a title, a subtitle, a cover image and an optional
 * overlay image sized from a square tag. bindInfo first sets a fixed cover drawable and clears the
 * overlay, then loads images only for non-empty URLs, so missing URLs leave those defaults in
 * place. updateStyle runs from init, binding, state changes, focus changes and applyKeys. It sets
 * marquee, colours, background visibility, flags and background from state 3 and focus, and sets
 * the icon by UI type on every call. It returns early until the component is created.
 */
package com.tencent.qqlivetv.detail.header;

import android.text.TextUtils;
import android.view.View;

import com.lanvenex.video.data.jce.baseCommObj.BOSquareTag;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.cards.ComponentViewModel;
import com.tencent.qqlivetv.detail.view.TextPicEpisodeItemComponent;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;

public class PicEpisodePresenter extends ComponentViewModel<TextPicEpisodeItemComponent, PicEpisodePresenter.PicEpisodeInfo> {

    @Override
    protected boolean acceptData(PicEpisodeInfo data) {
        return bindInfo(data);
    }

    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        rootView.setFocusableInTouchMode(true);
        rootView.setFocusable(true);
        rootView.setClickable(true);

        // A fixed size; the tile also grows by the 1.05 focus scale below.
        setSize(570, 158);

        updateStyle();
        setFocusScale(1.05f);
    }

    @Override
    public TextPicEpisodeItemComponent createComponent() {
        return new TextPicEpisodeItemComponent();
    }

    protected boolean bindInfo(PicEpisodeInfo info) {
        super.acceptData(info);

        getComponent().setTitle(info.title);
        getComponent().setSubtitle(info.subtitle);
        // This fixed drawable remains the cover whenever imageUrl is empty.
        getComponent().setCoverDrawable(DrawableGetter.getDrawable(2131165825));
        getComponent().setOverlayDrawable(null);

        if (!TextUtils.isEmpty(info.imageUrl)) {
            GlideTV.into(this, info.imageUrl, getComponent().getCoverView());
        }

        if (info.squareTag != null && !TextUtils.isEmpty(info.squareTag.imageUrl)) {
            // The overlay takes the tag's width and height before its image is loaded into it.
            getComponent().setOverlaySize(info.squareTag.width, info.squareTag.height);
            GlideTV.into(this, GlideTV.with(this).load(info.squareTag.imageUrl).sizeMultiplier(1f), getComponent().getOverlayView());
        }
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
    protected Class<PicEpisodeInfo> getDataClass() {
        return PicEpisodeInfo.class;
    }

    private void updateStyle() {
        if (!getComponent().isCreated()) {
            return;
        }
        // In state 3 the marquee is switched on and then off again if focused; the title gets the
        // focused colour when focused and the selected colour otherwise.
        if (hasState(3)) {
            getComponent().setMarqueeEnabled(true);
            if (getRootView().hasFocus()) {
                getComponent().setMarqueeEnabled(false);
                getComponent().setTitleSize(getRootView().getResources().getColor(2131034416));
            } else {
                getComponent().setTitleSize(com.tencent.qqlivetv.arch.yjviewutils.TextColors.getSelectedColor());
            }

            // True only when the UI type is UI_VIP.
            getComponent().setPlaceholderFlag(getUiType() == UiType.UI_VIP);

            getComponent().setBackgroundVisible(true);
            getComponent().setExtraFlag(false);
            getComponent().setSelectedFlag(true);

            getComponent().setBackgroundDrawable(DrawableGetter.getDrawable(com.tencent.qqlivetv.arch.yjviewutils.ViewStyles.getSelectedBackgroundId(getUiType())));
            getComponent().setBackgroundColor(0);
            getComponent().setSubtitleSize(com.tencent.qqlivetv.arch.yjviewutils.TextColors.getNormalColor(0.7f));
        } else {
            getComponent().setMarqueeEnabled(false);
            getComponent().setSelectedFlag(false);

            // Focused items show the background with the focused id and colour and the extra flag
            // on; unfocused ones hide the background, turn the extra flag off and dim the title to
            // the normal colour at 0.7.
            if (getRootView().hasFocus()) {
                getComponent().setBackgroundVisible(true);
                getComponent().setExtraFlag(true);

                getComponent().setTitleSize(getRootView().getResources().getColor(2131034416));

                getComponent().setBackgroundDrawable(DrawableGetter.getDrawable(com.tencent.qqlivetv.arch.yjviewutils.ViewStyles.getFocusedBackgroundId(getUiType())));
                getComponent().setBackgroundColor(com.tencent.qqlivetv.arch.yjviewutils.ViewStyles.getFocusedBackgroundColor(getUiType()));
            } else {
                getComponent().setBackgroundVisible(false);
                getComponent().setExtraFlag(false);

                getComponent().setTitleSize(com.tencent.qqlivetv.arch.yjviewutils.TextColors.getNormalColor(0.7f));
            }
            // Applied in both non-state-3 cases, giving the same subtitle colour as state 3.
            getComponent().setSubtitleSize(com.tencent.qqlivetv.arch.yjviewutils.TextColors.getNormalColor(0.7f));
        }

        // Runs on every call that passes the guard, whatever the state and focus.
        getComponent().setIconDrawable(DrawableGetter.getDrawable(com.tencent.qqlivetv.arch.yjviewutils.ViewStyles.getIconId(getUiType())));
    }

    /**
     * Plain data holder; imageUrl may be empty and squareTag may be null, and both are checked
     * before loading.
     */
    public static final class PicEpisodeInfo {
        public String title;
        public String subtitle;
        public String imageUrl;
        public BOSquareTag squareTag;
    }
}
