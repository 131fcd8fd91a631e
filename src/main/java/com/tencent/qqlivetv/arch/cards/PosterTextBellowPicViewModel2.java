/*
 * Binds a PosterViewInfo onto a PosterTextBellowPicComponent. bindData casts the data and passes
 * it to bindPosterViewInfo, which lets the base class bind first. It then decides highlight mode
 * from the item's extraData and fills the titles, the actor and extra line, line limits, tag
 * flags, background, top tag, countdown progress and corner images. highlightEnabled is per-bind
 * state: it is cleared at the start of every bind and may be set again by checkHighlightProcess.
 * Focus changes go on to an optional PosterFocusListener, while isFocusState reports a flag that
 * only setFocusState sets and lifecycle detach clears.
 */
package com.tencent.qqlivetv.arch.cards;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.ktkid.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.binding.ComponentHolder;
import com.tencent.qqlivetv.arch.component.PosterTextBellowPicComponent;
import com.tencent.qqlivetv.arch.css.CssTitleStyle;
import com.tencent.qqlivetv.arch.home.config.CountdownConfig;
import com.tencent.qqlivetv.arch.viewmodels.PosterFlagHelper;
import com.tencent.qqlivetv.arch.viewmodels.PosterFocusListener;
import com.tencent.qqlivetv.arch.yjviewutils.ThemeColors;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.ArrayList;

public final class PosterTextBellowPicViewModel2 extends PosterViewModel<PosterTextBellowPicComponent, ComponentHolder<PosterTextBellowPicComponent>> {
    /**
     * Optional; while null, focus changes reach only the base class.
     */
    private PosterFocusListener focusListener;
    /**
     * Read by isFocusState; changed by setFocusState and reset by onLifecycleDetach, but not by
     * updateFocusState.
     */
    private boolean focusState;

    private boolean highlightEnabled;
    @Override
    protected boolean bindData(Object data) {
        // The data must be a PosterViewInfo, or the cast throws ClassCastException.
        return bindPosterViewInfo((PosterViewInfo) data);
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    /**
     * Each bind sets this back to false before checking the new item, so an item without the
     * flag binds in plain mode.
     */
    public void enableHighlight() {
        highlightEnabled = true;
    }

    @Override
    protected ComponentHolder<PosterTextBellowPicComponent> createBinding() {
        return new ComponentHolder<>();
    }

    public PosterTextBellowPicComponent newComponent() {
        return new PosterTextBellowPicComponent();
    }

    @Override
    public void onViewBound(View view) {
        super.onViewBound(view);
        setViewType(9);
        // the card of a five-column row (type 9): 260 by 230, which five such columns leave room for
        applySize(3);
    }

    @Override
    protected boolean bindPosterViewInfo(PosterViewInfo posterViewInfo) {
        super.bindPosterViewInfo(posterViewInfo);
        // This must run before the highlightEnabled test below, because it can only turn the flag
        // on; the flag is first cleared for the new item.
        highlightEnabled = false;
        checkHighlightProcess();
        // In highlight mode, mainText fills the highlight title in plain and highlighted forms,
        // and secondaryText becomes the title. In plain mode, mainText is the title and the highlight
        // title is emptied.
        if (highlightEnabled) {
            // The highlight title receives two forms of the same mainText: a plain one and one
            // coloured with the title and title-highlight theme colours.
            getBinding().getComponent().setHighlightTitle(DateUtils.toPlainText(posterViewInfo.mainText),
                    DateUtils.toHighlightText(posterViewInfo.mainText, ThemeColors.getTitleColor(), ThemeColors.getTitleHighlightColor()));

            // This branch calls setTitle and setFocusSecondaryText only; setSecondaryText is left
            // as the previous bind set it.
            getBinding().getComponent().setTitle(DateUtils.toHighlightText(posterViewInfo.secondaryText, ThemeColors.getTitleColor(), ThemeColors.getTitleHighlightColor()));
            getBinding().getComponent().setFocusSecondaryText(DateUtils.toFocusText(posterViewInfo.secondaryText));
        } else {
            getBinding().getComponent().setHighlightTitle("", "");
            getBinding().getComponent().setTitle(posterViewInfo.mainText);
            getBinding().getComponent().setSecondaryText(posterViewInfo.secondaryText);
            getBinding().getComponent().setFocusSecondaryText(posterViewInfo.secondaryText);
        }

        // Built from the first actor and extraText; it is an empty builder when both are empty.
        getBinding().getComponent().setExtraText(buildTitleSpannable(posterViewInfo));

        // Poster types 14 and 12 get two lines unfocused and three focused; every other type gets
        // one and two, so focus always allows one more line.
        if (posterViewInfo.posterType == 14 || posterViewInfo.posterType == 12) {
            getBinding().getComponent().setTitleMaxLines(2);
            getBinding().getComponent().setFocusTitleMaxLines(3);
        } else {
            getBinding().getComponent().setTitleMaxLines(1);
            getBinding().getComponent().setFocusTitleMaxLines(2);
        }

        bindTagFlags(posterViewInfo);

        // With no background URL, any load on the background canvas is cancelled instead of a new
        // one being started.
        if (!TextUtils.isEmpty(posterViewInfo.backgroundPic)) {
            GlideTV.into(this, posterViewInfo.backgroundPic, getBinding().getComponent().getBackgroundCanvas(), getBinding().getComponent()::setBackgroundDrawable);
        } else {
            GlideTV.cancel(getRootView(), getBinding().getComponent().getBackgroundCanvas());
        }
        // Width of the first tag at tagPos 1, or 0 when there is none.
        getBinding().getComponent().setTagWidth(findTagWidth(posterViewInfo.ottTags));

        // When topTagInfo is null, neither the top image nor the top text is touched in this bind.
        if (posterViewInfo.topTagInfo != null) {
            if (!TextUtils.isEmpty(posterViewInfo.topTagInfo.imageUrl)) {
                getComponent().setTopImageUrl(posterViewInfo.topTagInfo.imageUrl);
                // The top image is requested circle-cropped at a size multiplier of 1.0 and
                // delivered to setTopImageDrawable.
                GlideTV.into(this, GlideTV.with(this).load(posterViewInfo.topTagInfo.imageUrl).circleCrop().sizeMultiplier(1.0f), getComponent().getTopImageCanvas(), getComponent()::setTopImageDrawable);
            } else {
                getComponent().setTopImageUrl("");
            }
            if (!TextUtils.isEmpty(posterViewInfo.topTagInfo.text)) {
                getComponent().setTopText(posterViewInfo.topTagInfo.text);
                getComponent().getTopTextCanvas().setEnabled(true);
                getComponent().setTopTagVisible(true);
            } else {
                getComponent().setTopTagVisible(false);
            }
        }
        // Both the component switch and shouldShowCountdown must agree; otherwise the progress bar
        // is hidden.
        if (getComponent().isCountdownEnabled() && shouldShowCountdown(posterViewInfo)  ) {
            getComponent().setCountdownInfo(posterViewInfo.countdownInfo);
            String startTime = CountdownConfig.getStartTime();
            String endTime = CountdownConfig.getEndTime();
            //如果开始和结束时间合法
            try {
                // The blink time is startTime seconds times 1000 when the config is valid. For
                // example, start "10" and end "60" give 10000. Start "60" and end "10", either
                // value "0", or text that fails to parse (including null) fall back to 51000.
                if ((TextUtils.equals(startTime, "0") || TextUtils.equals(endTime, "0")) ||
                        (Integer.parseInt(startTime) >= Integer.parseInt(endTime))) {
                    getComponent().getProgressCanvas().setBlinkTime(51000);
                } else {
                    getComponent().getProgressCanvas().setBlinkTime(Integer.parseInt(startTime) * 1000);
                }
            } catch (NumberFormatException e) {
                getComponent().getProgressCanvas().setBlinkTime(51000);
            }
        } else {
            getComponent().setProgressVisible(false);//关闭进度条
        }

        // The icon shows whenever the top tag has an image or text, independent of which of the
        // two was set above.
        if (posterViewInfo.topTagInfo != null && (!TextUtils.isEmpty(posterViewInfo.topTagInfo.imageUrl) || !TextUtils.isEmpty(posterViewInfo.topTagInfo.text))) {
            getComponent().getTopIconCanvas().setDrawable(DrawableGetter.getDrawable(R.drawable.poster_top_tag_icon));
            getComponent().getTopIconCanvas().setVisible(true);
        } else {
            getComponent().getTopIconCanvas().setVisible(false);
        }

        if (!TextUtils.isEmpty(posterViewInfo.cornerPic)) {
            // One request builder feeds both corner canvases, so the same cornerPic is loaded into
            // each.
            RequestBuilder<Drawable> requestBuilder = GlideTV.with(this).load(posterViewInfo.cornerPic);
            GlideTV.into(this, requestBuilder, getComponent().getCornerCanvas(), getComponent()::setCornerDrawable);

            GlideTV.into(this, requestBuilder, getComponent().getRoundCornerCanvas(), getComponent()::setRoundCornerDrawable);
            // Mode 204 is applied only when a corner picture exists; there is no branch that sets
            // another mode.
            getComponent().getCornerCanvas().setVisibleMode(204);
            getComponent().getRoundCornerCanvas().setVisibleMode(204);
        }

        // The extra-text canvases switch to mode 204 only when both extraText and cornerPic are
        // non-empty.
        if (!TextUtils.isEmpty(posterViewInfo.extraText) && !TextUtils.isEmpty(posterViewInfo.cornerPic)) {
            getComponent().getExtraTextCanvas().setVisibleMode(204);
            getComponent().getExtraTextBackgroundCanvas().setVisibleMode(204);
        }
        return  true;
    }

    /**
     * Scans in list order, skipping null entries, and returns the width of the first tag with
     * tagPos 1. For [tagPos 2 w40, null, tagPos 1 w30, tagPos 1 w50] the result is 30; a null,
     * empty or unmatched list gives 0.
     */
    private int findTagWidth(ArrayList<OttTag> tags) {
        if (tags == null || tags.isEmpty()) {
            return 0;
        }
        for (OttTag tag : tags) {
            if (tag == null) {
                continue;
            }
            if (tag.tagPos == 1) {
                return tag.width;
            }
        }
        return 0;
    }

    /**
     * Only the long value 1 under key_process_highlight turns highlighting on; a missing key reads
     * as 0, and an absent or empty extraData is skipped.
     */
    private void checkHighlightProcess() {
        ItemInfo itemInfo = getItemInfo();
        if (itemInfo != null && itemInfo.extraData != null && !itemInfo.extraData.isEmpty()) {
            boolean highlight = DateUtils.getLong(itemInfo.extraData, "key_process_highlight", 0L) == 1;
            if (highlight) {
                enableHighlight();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        // The listener is called after the base class has handled the change.
        if (focusListener != null) {
            focusListener.onFocusChange(hasFocus);
        }
    }

    public void setFocusListener(PosterFocusListener listener) {
        this.focusListener = listener;
    }


    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        super.onLifecycleDetach(binder);
        // Detaching clears focusState so a reattached card does not report focus from before.
        focusState = false;
    }

    @Override
    public boolean isFocusState() {
        return focusState;
    }

    @Override
    protected void refreshStyle() {
        super.refreshStyle();
        // Style type 3 picks title and secondary colours by UI type from the same four resources;
        // other styles use fixed white_90 and white_50.
        if (isStyleType(3)) {
            getBinding().getComponent().setTitleColor(DrawableGetter.getColor(getUiType().pick(R.color.ui_color_style_text,
                    R.color.ui_color_vip_label,
                    R.color.ui_color_style_text,
                    R.color.ui_color_doki_label)));
            getBinding().getComponent().setSecondaryTextColor(DrawableGetter.getColor(getUiType().pick(R.color.ui_color_style_text,
                    R.color.ui_color_vip_label,
                    R.color.ui_color_style_text,
                    R.color.ui_color_doki_label)));
        } else {
            getBinding().getComponent().setTitleColor(DrawableGetter.getColor(R.color.ui_color_white_90));
            getBinding().getComponent().setSecondaryTextColor(DrawableGetter.getColor(R.color.ui_color_white_50));
        }
    }

    @Override
    public void updateFocusState(boolean focused) {
         // Only the component's focus look changes; the focusState field stays as it was.
         getBinding().getComponent().setFocusState(focused);
    }

    private void bindTagFlags(PosterViewInfo viewInfo) {
        if (viewInfo == null) {
            return;
        }
        // The boolean argument selects which of the two positions PosterFlagHelper checks: false
        // for the TL flags, true for the BR flags.
        final boolean isLupingTL = PosterFlagHelper.hasLupingTag(viewInfo, false);
        final boolean isVipTL = PosterFlagHelper.hasVipTag(viewInfo, false);
        // The TR flag and the sixth flag passed to setTagFlags are always false.
        final boolean isLupingTR = false;
        final boolean isLupingBR = PosterFlagHelper.hasLupingTag(viewInfo, true);
        final boolean isVipBR = PosterFlagHelper.hasVipTag(viewInfo, true);
        // This uses the same shouldShowCountdown test that bindPosterViewInfo uses for the
        // progress bar.
        final boolean isVipDown = shouldShowCountdown(viewInfo);
        getComponent().setTagFlags(isLupingTL, isVipTL, isLupingTR, isLupingBR, isVipBR, false, isVipDown);
        ((CssTitleStyle) getCss()).setTopAligned(isVipBR && isVipDown);
    }

    /**
     * The text takes the first actor's name and extraText. With actor "A" and extra "B" it is "A |
     * B": index 0 to 1 in the primary colour, 1 to 4 in the divider colour, and 4 to 5 in the
     * secondary colour at about 86% size. Only extra gives secondary colour at reduced size, only
     * actor gives primary colour at normal size, and neither gives empty text.
     */
    private SpannableStringBuilder buildTitleSpannable(PosterViewInfo posterViewInfo) {
        SpannableStringBuilder spb =new SpannableStringBuilder();;
        String actor = "";
        if (posterViewInfo.actors != null && posterViewInfo.actors.size() > 0) {
            actor = posterViewInfo.actors.get(0).name;
        }

        if (!TextUtils.isEmpty(posterViewInfo.extraText) && !TextUtils.isEmpty(actor)) {
            spb.append(actor);
            // Each length taken after an append marks the end of that piece, and these ends are
            // the span bounds below.
            int oneAC = spb.length();
            spb.append(" | ");

            int twoAc = spb.length();
            spb.append(posterViewInfo.extraText);
            int threeAc = spb.length();

            ForegroundColorSpan color1 = new ForegroundColorSpan(ThemeColors.getPrimaryTextColor());
            ForegroundColorSpan color2 = new ForegroundColorSpan(ThemeColors.getDividerTextColor());
            ForegroundColorSpan color3 = new ForegroundColorSpan(ThemeColors.getSecondaryTextColor());
            RelativeSizeSpan size = new RelativeSizeSpan(0.857142857f);

            // INCLUSIVE_EXCLUSIVE makes text inserted at a span's start take that span's style,
            // but text inserted at its end does not.
            spb.setSpan(color1, 0, oneAC, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spb.setSpan(color2, oneAC, twoAc, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spb.setSpan(color3, twoAc, threeAc, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spb.setSpan(size, twoAc, threeAc, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        } else if(!TextUtils.isEmpty(posterViewInfo.extraText)) {
            spb.append(posterViewInfo.extraText);
            int oneAC = spb.length();
            ForegroundColorSpan color3 = new ForegroundColorSpan(ThemeColors.getSecondaryTextColor());
            RelativeSizeSpan size = new RelativeSizeSpan(0.857142857f);

            spb.setSpan(color3, 0, oneAC, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spb.setSpan(size, 0, oneAC, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } else if (!TextUtils.isEmpty(actor)) {
            spb.append(actor);
            int oneAC = spb.length();
            ForegroundColorSpan color3 = new ForegroundColorSpan(ThemeColors.getPrimaryTextColor());
            spb.setSpan(color3, 0, oneAC, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spb;
    }

    public void setFocusState(boolean focusState) {
        this.focusState = focusState;
    }
}
