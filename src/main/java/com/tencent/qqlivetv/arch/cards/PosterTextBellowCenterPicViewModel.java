/*
 * Binds one poster record into a card that shows main and secondary text, a styled extra-text
 * line, tag flags and an optional background image. Binding starts in bindData, which hands the
 * record to bindPosterViewInfo. The base class binds first, then each field is pushed to the
 * component. buildTitleSpannable merges the first actor's name with extraText into one colored,
 * resized line. Focus changes go straight to the component, and a click only adds a debug log
 * after the base handling.
 */
package com.tencent.qqlivetv.arch.cards;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.binding.ComponentHolder;
import com.tencent.qqlivetv.arch.component.PosterTextBellowCenterComponent;
import com.tencent.qqlivetv.arch.viewmodels.PosterFlagHelper;
import com.tencent.qqlivetv.arch.yjviewutils.ThemeColors;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public final class PosterTextBellowCenterPicViewModel extends PosterViewModel<PosterTextBellowCenterComponent, ComponentHolder<PosterTextBellowCenterComponent>> {

    @Override
    protected boolean bindData(Object data) {
        // The cast assumes the card is only ever given a PosterViewInfo; any other object fails
        // here with a ClassCastException.
        return bindPosterViewInfo((PosterViewInfo) data);
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    @Override
    protected ComponentHolder<PosterTextBellowCenterComponent> createBinding() {
        return new ComponentHolder<>();
    }

    public PosterTextBellowCenterComponent newComponent() {
        return new PosterTextBellowCenterComponent();
    }

    @Override
    public void onViewBound(View view) {
        super.onViewBound(view);
        // The view type is set after the base class has finished its own binding of the view.
        setViewType(101);
    }

    @Override
    protected boolean bindPosterViewInfo(PosterViewInfo posterViewInfo) {
        // The base binding runs first, so the component setters below can overwrite anything it
        // set for the same fields.
        super.bindPosterViewInfo(posterViewInfo);
        getBinding().getComponent().setMainText(posterViewInfo.mainText);
        getBinding().getComponent().setSecondaryText(posterViewInfo.secondaryText);
        // When there is neither an actor nor extraText, this passes an empty builder rather than
        // null.
        getBinding().getComponent().setExtraText(buildTitleSpannable(posterViewInfo));

        bindTagFlags(posterViewInfo);

        // With no background URL, any load still tied to the background canvas is cancelled, so an
        // image requested for earlier data is not drawn over the new item.
        if (!TextUtils.isEmpty(posterViewInfo.backgroundPic)) {
                GlideTV.into(this, posterViewInfo.backgroundPic, getBinding().getComponent().getBackgroundCanvas(), getBinding().getComponent()::setBackgroundDrawable);
        } else {
            GlideTV.cancel(getRootView(), getBinding().getComponent().getBackgroundCanvas());
        }
        return  true;
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        super.onLifecycleDetach(binder);
    }

    @Override
    public void updateFocusState(boolean focused) {
         getBinding().getComponent().setFocusState(focused);
    }

    private void bindTagFlags(PosterViewInfo viewInfo) {
        if (viewInfo == null) {
            return;
        }
        // Each helper is queried once with false and once with true. The two results for false go
        // to setTagFlags as the first pair and the two for true as the second pair.
        final boolean isLuping0 = PosterFlagHelper.hasLupingTag(viewInfo, false);
        final boolean isVip0 = PosterFlagHelper.hasVipTag(viewInfo, false);

        final boolean isLuping2 = PosterFlagHelper.hasLupingTag(viewInfo, true);
        final boolean isVip2 = PosterFlagHelper.hasVipTag(viewInfo, true);
        getBinding().getComponent().setTagFlags(isLuping0, isVip0, isLuping2, isVip2);
    }
    /**
     * Picks one of three layouts, depending on which of actor and extraText are non-empty.
     * Example: actor "A" and extraText "XYZ" give "A | XYZ", with oneAC=1, twoAc=4 and threeAc=7.
     * Range [0,1) gets the primary color, the divider [1,4) gets the divider color, and [4,7) gets
     * the secondary color scaled to about 86% size.
     */
    private SpannableStringBuilder buildTitleSpannable(PosterViewInfo posterViewInfo) {
        SpannableStringBuilder spb =new SpannableStringBuilder();;
        String actor = "";
        // Only the first actor is used. A null or empty list, or a null name, leaves actor empty,
        // and TextUtils.isEmpty treats both cases alike.
        if (posterViewInfo.actors != null && posterViewInfo.actors.size() > 0) {
            actor = posterViewInfo.actors.get(0).name;
        }

        if (!TextUtils.isEmpty(posterViewInfo.extraText) && !TextUtils.isEmpty(actor)) {
            spb.append(actor);
            int oneAC = spb.length();
            spb.append(" | ");

            int twoAc = spb.length();
            spb.append(posterViewInfo.extraText);
            int threeAc = spb.length();

            ForegroundColorSpan color1 = new ForegroundColorSpan(ThemeColors.getPrimaryTextColor());
            ForegroundColorSpan color2 = new ForegroundColorSpan(ThemeColors.getDividerTextColor());
            ForegroundColorSpan color3 = new ForegroundColorSpan(ThemeColors.getSecondaryTextColor());
            RelativeSizeSpan size = new RelativeSizeSpan(0.857142857f);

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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The log call is guarded so that it runs only when debug logging is on.
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PosterTextBellowCenterPicViewModel", "onClick");
        }

    }
}
