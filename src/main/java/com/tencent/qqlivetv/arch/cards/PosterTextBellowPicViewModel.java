/*
 * Binds a PosterViewInfo to a poster card with a picture, up to three text lines below it, a
 * score/tag line and badges. bindPosterInfo first runs the PosterViewModel binding. It then fills
 * the text from fields of the info and from the item's extraData keys "second_title", "tag_text"
 * and "score", and uses useNewFormat to choose between colour-tag parsing and plain text. The
 * picture is loaded from subtitle with Glide, or any earlier load is cancelled. updateTextColors
 * picks the text colours by state, and createItemData fetches cached data for this item's
 * position.
 */
package com.tencent.qqlivetv.arch.cards;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.component.PosterTextBellowPicComponent;
import com.tencent.qqlivetv.arch.holder.ComponentHolder;
import com.tencent.qqlivetv.arch.viewmodels.PosterFlagHelper;
import com.tencent.qqlivetv.arch.yjviewutils.ColorHelper;
import com.tencent.qqlivetv.model.cache.DataCacheManager;
import com.tencent.qqlivetv.model.cache.ItemData;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;

public final class PosterTextBellowPicViewModel extends PosterViewModel<PosterTextBellowPicComponent, ComponentHolder<PosterTextBellowPicComponent>> {

    /**
     * The ItemData last fetched by createItemData for this card's position.
     */
    private ItemData dataRequest;
    @Override
    protected boolean onUpdateUI(Object o) {
        return bindPosterInfo((PosterViewInfo) o);
    }

    public PosterTextBellowPicComponent createPosterTextComponent() {
        return new PosterTextBellowPicComponent();
    }

    @Override
    protected ComponentHolder<PosterTextBellowPicComponent> createBinding() {
        return new ComponentHolder<>();
    }

    @Override
    public BaseComponent createComponent() {
        return createPosterTextComponent();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Uses view type 103, the same value bindPosterInfo checks on info.type for padding and
        // single-line titles.
        setViewType(103);
    }


    /**
     * When true, bindPosterInfo parses colour tags into rich text; when false it sets the plain
     * strings.
     */
    private boolean useNewFormat;

    @Override
    protected boolean bindPosterInfo(PosterViewInfo info) {
        // The base binding stores the data in the holder, refreshes the red dot and sets the
        // element id before any text is set here.
        super.bindPosterInfo(info);

        // Only info.type 103 gets the 30 text padding; other types keep the component's own
        // padding.
        if (info.type == 103) {
            getBinding().getComponent().setTextPadding(30);
        }
        // Yields "" when the item info or its extraData is missing or empty.
        String secondTitle = getSecondTitle(getItemInfo());

        if (useNewFormat) {
            // In the rich-text branch each field goes to the component twice: once with the colour
            // tags removed and once parsed into coloured text using the highlight colour.
            getBinding().getComponent().setMainRichText(DateUtils.removeColorTags(info.imageUrl), DateUtils.parseColorTags(info.imageUrl, ColorHelper.getHighlightColor(), ColorHelper.getTextColorRes()));
            getBinding().getComponent().setSecondTitleRichText(DateUtils.parseColorTags(secondTitle, ColorHelper.getHighlightColor(), 2131034378));
            getBinding().getComponent().setSubText(DateUtils.removeColorTags(info.backgroundUrl));
            getBinding().getComponent().setThirdRichText(DateUtils.removeColorTags(info.foregroundUrl), DateUtils.parseColorTags(info.foregroundUrl, ColorHelper.getHighlightColor(), 2131034378));
        } else {
            // The plain branch maps imageUrl to the main text, backgroundUrl to the sub text and
            // foregroundUrl to the third text, with line breaks stripped from the third.
            getBinding().getComponent().setMainText((CharSequence) info.imageUrl);
            getBinding().getComponent().setSecondTitle(secondTitle);
            getBinding().getComponent().setSubText(info.backgroundUrl);
            getBinding().getComponent().setThirdText(stripLineBreaks(info.foregroundUrl));
        }
        // The score line is rebuilt on every bind; it is an empty builder when neither "score" nor
        // "tag_text" is present.
        getBinding().getComponent().setScoreText(buildTagScoreText(getItemInfo()));

        // Applied after the text is set, type 103 limits the main and second titles to one line
        // each.
        if (info.type == 103) {
            getBinding().getComponent().setMainTextLines(1);
            getBinding().getComponent().setSecondTitleLines(1);
        }

        // The badge flags are recomputed from this info on every bind.
        bindBadges(info);

        // subtitle is used as the picture URL. When it is empty, any pending load on the picture
        // canvas is cancelled so that a load started for earlier data does not land on this card.
        if (!TextUtils.isEmpty(info.subtitle)) {
            GlideTV.into(this, info.subtitle, getBinding().getComponent().getPicCanvas(), getBinding().getComponent()::setPicDrawable);
        } else {
            GlideTV.cancel(getRootView(), getBinding().getComponent().getPicCanvas());
        }

        return true;
    }

    /**
     * Returns the "second_title" value from extraData, or "" when the info, its extraData or the
     * key is missing.
     */
    private String getSecondTitle(ItemInfo info) {
        String secondTitle = "";
        if (info != null && info.extraData != null && !info.extraData.isEmpty()) {
            secondTitle = DateUtils.getStringValue(info.extraData, "second_title", "");
        }
        return secondTitle;
    }

    /**
     * Builds the coloured score/tag line. For score "8.5" and tag "Drama" the text is "8.5 |
     * Drama": nextSpantPos is 3 and scoreTagPos is 6, so 0–3 gets the score colour, 3–6 the
     * divider colour and 6–11 the tag colour at about 6/7 size.
     */
    private SpannableStringBuilder buildTagScoreText(ItemInfo info) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String tagText = "";
        String score = "";
        if (info != null && info.extraData != null && !info.extraData.isEmpty()) {
            tagText = DateUtils.getStringValue(info.extraData, "tag_text", "");
            score = DateUtils.getStringValue(info.extraData, "score", "");
        }
        if (!TextUtils.isEmpty(tagText) && !TextUtils.isEmpty(score)) {
            sb.append(score);
            int nextSpantPos = sb.length();
            sb.append(" | ");
            int scoreTagPos = sb.length();
            sb.append(tagText);
            int textLength = sb.length();
            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(ColorHelper.getScoreColor());
            ForegroundColorSpan segmentSpan = new ForegroundColorSpan(ColorHelper.getDividerColor());
            ForegroundColorSpan tagSpan = new ForegroundColorSpan(ColorHelper.getTagColor());
            RelativeSizeSpan tagSize = new RelativeSizeSpan(0.85714287F);

            sb.setSpan(scoreSpan, 0, nextSpantPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(segmentSpan, nextSpantPos, scoreTagPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(tagSpan, scoreTagPos, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(tagSize, scoreTagPos, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(tagText)) {
            // 只展示 tag
            sb.append(tagText);
            // With only a tag, the whole string takes the tag colour and the smaller size.
            int length = sb.length();
            ForegroundColorSpan tagSpan = new ForegroundColorSpan(ColorHelper.getTagColor());
            RelativeSizeSpan tagSize = new RelativeSizeSpan(0.85714287F);
            sb.setSpan(tagSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(tagSize, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(score)) {
            // With only a score, the whole string takes the score colour at normal size.
            sb.append(score);
            int length = sb.length();
            ForegroundColorSpan scoreSpan = new ForegroundColorSpan(ColorHelper.getScoreColor());
            sb.setSpan(scoreSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Returns null for null or empty input; otherwise every CR and LF is removed, so "a\r\nb"
     * becomes "ab".
     */
    private String stripLineBreaks(String str) {
        if (TextUtils.isEmpty(str))
            return null;
        return str.replaceAll("\r|\n", "");
    }

    @Override
    protected void onLifecycleStop(ComponentBinder binder) {
        super.onLifecycleStop(binder);

    }

    @Override
    protected void updateTextColors() {
        super.updateTextColors();
        // When hasState(3) holds, each text line takes its colour from the state style's four
        // resources. Otherwise the colours are fixed: white for the main text, white_60 for the
        // second title and cat_video_title_color for the third.
        if (hasState(3)) {
            getBinding().getComponent().setMainTextColor(DrawableGetter.getColor(getStateStyle().getStateColorRes(R.color.height_soccer_txt_color, R.color.txt_highlight_color, R.color.height_soccer_txt_color, R.color.txt_default_color)));
            getBinding().getComponent().setSecondTitleColor(DrawableGetter.getColor(getStateStyle().getStateColorRes(R.color.height_soccer_txt_color, R.color.txt_highlight_color, R.color.height_soccer_txt_color, R.color.txt_default_color)));
            getBinding().getComponent().setThirdTextColor(DrawableGetter.getColor(getStateStyle().getStateColorRes(R.color.height_soccer_txt_color, R.color.txt_highlight_color, R.color.height_soccer_txt_color, R.color.txt_default_color)));
        } else {
            getBinding().getComponent().setMainTextColor(DrawableGetter.getColor(R.color.white));
            getBinding().getComponent().setSecondTitleColor(DrawableGetter.getColor(R.color.white_60));
            getBinding().getComponent().setThirdTextColor(DrawableGetter.getColor(R.color.cat_video_title_color));
        }
    }

    @Override
    public void onVisible(boolean useNewFormat) {
        getBinding().getComponent().setVisibleToUser(useNewFormat);
    }

    /**
     * Null info leaves the badges untouched. The VIP and pay flags are each read with false and
     * with true, and the third and last setBadges arguments are always false.
     */
    private void bindBadges(PosterViewInfo info) {
        if (info == null) return;
        boolean vip = PosterFlagHelper.hasVipFlag(info, false);
        boolean fu = PosterFlagHelper.hasPayFlag(info, false);
        boolean vipAlt = PosterFlagHelper.hasVipFlag(info, true);
        boolean fuAlt = PosterFlagHelper.hasPayFlag(info, true);
        boolean vip_same_source = PosterFlagHelper.hasSameSourceFlag(info, true);
        getBinding().getComponent().setBadges(vip, fu, false, vipAlt, fuAlt, vip_same_source, false);
    }

    @Override
    protected ItemData createItemData() {
        // The cache entry is looked up by channel, section, group, line index and item index, and
        // kept in dataRequest before it is returned.
        dataRequest = DataCacheManager.getInstance().getItemData(getChannelId(), getSectionId(), getGroupId(), getLineIndex(), getItemIndex());
        return dataRequest;
    }
}
