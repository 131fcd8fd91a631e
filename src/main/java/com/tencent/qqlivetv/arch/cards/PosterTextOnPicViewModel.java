/*
 * Renders a PosterViewInfo onto a poster with text drawn over the picture. bindPoster sets the
 * plain texts first, then updateLabels, which overrides or clears them and sets seven visibility
 * flags according to viewType and displayMode. After that it loads the background image and sets
 * up the countdown. The styled strings come from small SpannableStringBuilder helpers that all end
 * in appendSpan. A property callback registered in bindView rebuilds the main text when the CSS
 * color changes, and the enabled flag gates onUpdate.
 */
package com.tencent.qqlivetv.arch.cards;

import android.databinding.Observable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.ktkid.video.R;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.MathUtils;
import com.tencent.qqlivetv.arch.binding.ComponentHolder;
import com.tencent.qqlivetv.arch.component.PosterTextOnPicComponent;
import com.tencent.qqlivetv.arch.css.CssTitleStyle;
import com.tencent.qqlivetv.arch.css.field.CssObservableColor;
import com.tencent.qqlivetv.arch.home.config.TimerConfig;
import com.tencent.qqlivetv.arch.viewmodels.PosterFlagHelper;
import com.tencent.qqlivetv.arch.yjviewutils.TextColors;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;

public class PosterTextOnPicViewModel extends PosterViewModel<PosterTextOnPicComponent, ComponentHolder<PosterTextOnPicComponent>> {

    /**
     * While false, onUpdate returns without running the parent update. The field starts true.
     */
    private boolean enabled = true;

    @Override
    protected boolean bindData(Object data) {
        return bindPoster((PosterViewInfo)data);
    }

    @Override
    protected ComponentHolder<PosterTextOnPicComponent> createBinding() {
        return new ComponentHolder<>();
    }

    public PosterTextOnPicComponent newComponent() {
        return new PosterTextOnPicComponent();
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // The size comes from layout type 7 here, before the color callback is attached.
        applySize(7);
        // Every property change on the binding is taken to come from a CssObservableColor. Its new
        // color is passed on to rebuild the colored main text.
        getBinding().addPropertyCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                applyTextColor(((CssObservableColor)sender).getColor());
            }
        });
    }

    private void applyTextColor(int color) {
        PosterViewInfo info = (PosterViewInfo) getBinding().getData();
        // Only viewType 22 shows the main text as a colored subtitle span. If displayMode is 1,
        // buildSubtitleSpan returns null, so the main text ends up empty.
        if (info != null && info.viewType == 22) {
            getBinding().getViewComponent().setMainText((CharSequence) null);
            getBinding().getViewComponent().setMainText(buildSubtitleSpan(info, color));
        }
    }

    @Override
    public void onDataChanged(String key, UiType uiType, String reportInfo, String extraToken) {
        super.onDataChanged(key, uiType, reportInfo, extraToken);

        // sourceInfo comes from the parent. setExtra is called only for a non-empty extra, so an
        // empty one leaves the current extra as it is.
        if (sourceInfo != null) {
            if (!TextUtils.isEmpty(sourceInfo.extra)) {
                setExtra(sourceInfo.extra);
            }
        }
    }

    @Override
    protected boolean bindPoster(PosterViewInfo info) {
        super.bindPoster(info);

        PosterTextOnPicComponent component = getBinding().getViewComponent();
        // These plain values are defaults. updateLabels below may clear or replace them for some
        // view types, so it must run after them.
        component.setSecondaryText(info.secondaryText);
        component.setLabelText(buildLabelSpan(info));
        component.setMainText(info.mainText);

        // The title span only uses the first subtitle here (hasCornerTitle is false), so the
        // tertiary text is ignored in this place.
        if (hasTitle(info)) {
            component.setTitleSpan(buildTitleSpan(info, false));
        } else {
            component.setTitleSpan(null);
        }

        updateLabels(info);

        // Without a background URL, any pending load into the background canvas is cancelled, so
        // an older image cannot arrive later.
        if (!TextUtils.isEmpty(info.bgPicUrl)) {
            GlideTV.into(this, info.bgPicUrl, component.getBackgroundCanvas(), component::setBackgroundDrawable);
        } else {
            GlideTV.cancel(getImageView(), component.getBackgroundCanvas());
        }

        // The countdown runs only when the component has it enabled and the price is visible. In
        // every other case it is hidden.
        if (getComponent().isCountdownEnabled() && isPriceVisible(info)) {
            getComponent().setCountdownInfo(info.countdownInfo);
            String start = TimerConfig.getStart();
            String end = TimerConfig.getEnd();

            // 起始值有效且小于结束值时按秒使用起始值，否则使用默认的51秒
            try {
                // For example, start "10" and end "60" give a 10000 ms interval. Start "60" and
                // end "10" gives 51000. A null or non-numeric value makes parseInt throw
                // NumberFormatException, which also falls back to 51000.
                if (!(TextUtils.equals(start, "0") || TextUtils.equals(end, "0")) && Integer.parseInt(start) < Integer.parseInt(end))
                    getComponent().getCountdown().setLoopInterval(Integer.parseInt(start) * 1000);
                else
                    getComponent().getCountdown().setLoopInterval(51000);
            } catch (NumberFormatException e) {
                getComponent().getCountdown().setLoopInterval(51000);
            }

        } else {
            getComponent().setCountdownVisible(false);
        }

        return true;
    }

    @Override
    public void onFocusChanged(boolean gainFocus) {

        PosterTextOnPicComponent component = getComponent();

        if (getComponent() != null) {
            // The focus effect is toggled only for components that report it as enabled. Otherwise
            // focus changes have no effect here.
            if (component != null && component.isFocusEffectEnabled()) {
                component.setFocusEffect(gainFocus);
            }
        }
    }

    @Override
    protected void onUpdate() {
        if (!enabled) {
            return;
        }

        super.onUpdate();
    }

    /**
     * 配置辅助文本。
     *
     * @param info {@link PosterViewInfo}
     */
    private void updateLabels(PosterViewInfo info) {
        PosterTextOnPicComponent component = getBinding().getViewComponent();
        // With no data, all seven elements are hidden and the alternate title color is turned off.
        if (info == null) {
            component.setElementsVisible(false, false, false, false, false, false, false);
            ((CssTitleStyle) getStyle()).setUseAltColor(false);
        } else if (info.viewType == 11 || info.viewType == 100) {
            component.setLabelText((CharSequence) null);
            component.setSecondaryText(null);
            component.setTitleSpan(null);
            component.setCornerText((CharSequence) null);
            component.setElementsVisible(false, false, false, false, false, false, false);
            ((CssTitleStyle) getStyle()).setUseAltColor(false);
        } else if (info.viewType == 51) {
            component.setSecondaryText(null);

            component.setTitleSpan(null);
            component.setCornerText((CharSequence) null);
            component.setElementsVisible(!TextUtils.isEmpty(info.mainText), !(TextUtils.isEmpty(info.mainText) && TextUtils.isEmpty(info.secondaryText)), false, false, false, false, false);
            ((CssTitleStyle) getStyle()).setUseAltColor(false);

            component.setLabelText(info.mainText);
            component.setMainText(buildPriceText(info, DrawableGetter.getColor(R.color.ui_color_price_text)));
        } else {
            boolean hasTitle = hasTitle(info);
            // Corner text is shown when there is a first subtitle or a tertiary text.
            // buildTitleSpan with true combines both.
            boolean hasCornerText = hasTitle || !TextUtils.isEmpty(info.tertiaryText);
            boolean isSelected = PosterFlagHelper.isSelected(info, false);
            boolean isFocused = PosterFlagHelper.isSelected(info, true);
            boolean hasSubtitle1 = PosterFlagHelper.hasSubtitle(info, false);
            boolean hasSubtitle2 = PosterFlagHelper.hasSubtitle(info, true);

            if (hasCornerText) {
                component.setCornerText(buildTitleSpan(info, true));
            } else {
                component.setCornerText((CharSequence) null);
            }

            // When the flag helper reports no first subtitle but tertiary text exists, that slot's
            // visibility follows the selected state instead.
            if (!hasSubtitle1 && !TextUtils.isEmpty(info.tertiaryText)) {
                hasSubtitle1 = isSelected;
            }

            // Type 22 uses text mode 1 with the subtitle span as main text. It also clears the
            // selected and focused flags, which turns the alternate color below off for this type.
            if (info.viewType == 22) {
                // Without a style, the subtitle color falls back to the shared TextColors default.
                int subColor = getStyle() != null ? ((CssTitleStyle)getStyle()).subColor.getColor() : TextColors.getSubtitleColor();
                component.setMainText(buildSubtitleSpan(info, subColor));
                component.setTextMode(1);

                isSelected = false;
                isFocused = false;
            } else {
                component.setTextMode(2);
            }

            boolean isPriceVisible = isPriceVisible(info);
            // The argument order is fixed by the component: subtitle 1, subtitle 2, selected,
            // focused, title, corner text, price.
            component.setElementsVisible(hasSubtitle1, hasSubtitle2, isSelected, isFocused, hasTitle, hasCornerText, isPriceVisible);

            if (hasBadge(info)) {
                component.setBadgeText(info.badge.text);
                // The badge icon loads only if it has its own URL. A badge with text but no icon
                // shows text alone.
                if (!TextUtils.isEmpty(info.badge.iconUrl))
                    GlideTV.into(this, info.badge.iconUrl, component.getBadgeCanvas(), drawable -> {
                        applyIcon(component, info, drawable);
                    });
            } else
                component.setBadgeText((CharSequence) null);

            ((CssTitleStyle) getStyle()).setUseAltColor(isFocused && isPriceVisible);
        }
    }

    /**
     * 配置角标图片。
     *
     * @param component 组件
     * @param info      {@link PosterViewInfo}
     * @param drawable  图片
     */
    private static void applyIcon(PosterTextOnPicComponent component, PosterViewInfo info, Drawable drawable) {
        // The icon is sized by the badge's own width and height, not by the drawable's size.
        component.setBadgeIcon(drawable, info.badge.width, info.badge.height);
    }

    /**
     * The result depends on which inputs are present. With a corner title, subtitle "S" and
     * tertiary "T", it gives "S | T": S in the title color over [0,1), " | " in the divider color
     * over [1,4), and T in white at about 0.857 size over [4,5). With a corner title and tertiary
     * text only, it gives that text in white, scaled. Otherwise it gives just the subtitle in the
     * title color, or an empty builder if there is no subtitle.
     */
    private SpannableStringBuilder buildTitleSpan(PosterViewInfo info, boolean hasCornerTitle) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String subtitle = "";
        if (info.subtitles != null && info.subtitles.size() > 0) {
            subtitle = info.subtitles.get(0).text;
        }

        if (hasCornerTitle && !TextUtils.isEmpty(info.tertiaryText) && !TextUtils.isEmpty(subtitle)) {
            // 副标题 | 第三行文本
            builder.append(subtitle);

            int index1 = builder.length();
            builder.append(" | ");

            int index2 = builder.length();
            builder.append(info.tertiaryText);
            int index3 = builder.length();

            ForegroundColorSpan span1 = new ForegroundColorSpan(TextColors.getTitleColor());
            ForegroundColorSpan span2 = new ForegroundColorSpan(TextColors.getDividerColor());
            ForegroundColorSpan span3 = new ForegroundColorSpan(ContextCompat.getColor(getImageView().getContext(), R.color.ui_color_white_100));
            RelativeSizeSpan rSpan = new RelativeSizeSpan(0.85714287F);
            builder.setSpan(span1, 0, index1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(span2, index1, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(span3, index2, index3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(rSpan, index2, index3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } else if (hasCornerTitle && !TextUtils.isEmpty(info.tertiaryText)) {
            builder.append(info.tertiaryText);
            int length2 = builder.length();

            ForegroundColorSpan span3 = new ForegroundColorSpan(ContextCompat.getColor(getImageView().getContext(), R.color.ui_color_white_100));
            RelativeSizeSpan rSpan = new RelativeSizeSpan(0.85714287F);
            builder.setSpan(span3, 0, length2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(rSpan, 0, length2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } else if (!TextUtils.isEmpty(subtitle)) {
            builder.append(subtitle);
            int index1 = builder.length();
            builder.setSpan(
                    new ForegroundColorSpan(TextColors.getTitleColor()), 0, index1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 构建主副标题文本。
     *
     * @param info PosterViewInfo
     * @return Spanned
     */
    private static SpannableStringBuilder buildSubtitleSpan(PosterViewInfo info, int subColor) {
        // With displayMode 1 this returns null rather than text, which clears the main text
        // wherever the result is set.
        if (info.displayMode == 1) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(info.mainText);

        // The divider is added only together with a non-empty secondary text, because appendSpan
        // returns early on empty text. Only the appended part is colored; the main text keeps the
        // default color.
        appendSpan(builder, " | ", info.secondaryText, subColor, 1.0f);
        return builder;
    }


    private static SpannableStringBuilder buildPriceText(PosterViewInfo posterInfo, int subColor) {
        // This returns null when both texts are empty. When there is no main text, the secondary
        // text is appended without the " | " divider, e.g. "" and "B" give "B".
        if (TextUtils.isEmpty(posterInfo.mainText) && TextUtils.isEmpty(posterInfo.secondaryText)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(posterInfo.mainText);

        if (TextUtils.isEmpty(posterInfo.mainText))
            appendSpan(builder, "", posterInfo.secondaryText, subColor, 1.0f);
        else
            appendSpan(builder, " | ", posterInfo.secondaryText, subColor, 1.0f);


        return builder;
    }

    /**
     * 构建辅助文本。
     *
     * @param info PosterViewInfo
     * @return Spanned
     */
    private static SpannableStringBuilder buildLabelSpan(PosterViewInfo info) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // In displayMode 1 the label holds only the grey tertiary text. Otherwise it is the main
        // text followed by the grey tertiary text.
        if (info.displayMode == 1) {
            if (!TextUtils.isEmpty(info.tertiaryText)) {
                appendGreyText(builder, info.tertiaryText);
            }
        } else {
            builder.append(info.mainText);
            appendGreyText(builder, info.tertiaryText);
        }

        return builder;
    }

    /**
     * 追加次要文本。
     *
     * @param builder SpannableStringBuilder
     * @param text    字符串
     */
    private static void appendGreyText(SpannableStringBuilder builder, String text) {
        // The grey part is separated by two spaces and drawn in 70% white at 0.875 size.
        appendSpan(
                builder,
                "  ",
                text,
                ContextCompat.getColor(ApplicationConfig.getAppContext(), R.color.ui_color_white_70),
                0.875f
        );
    }

    /**
     * 追加Span文本
     *
     * @param builder    SpannableStringBuilder
     * @param divider    前面分隔符
     * @param text       文本
     * @param color      颜色
     * @param fontScale  字体缩放比例
     */
    private static void appendSpan(SpannableStringBuilder builder, String divider, String text,
                                   int color, float fontScale) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The color and size spans cover the divider together with the text. For example, with
        // builder "Ab" (length 2), divider " | " and text "X", both spans cover [2,6).
        int start = builder.length();
        builder.append(divider);
        builder.append(text);
        int end = builder.length();

        // 颜色
        builder.setSpan(new ForegroundColorSpan(color),
                start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        // 字号缩放
        if (!MathUtils.isFloatEquals(fontScale, 1.0f)) {
            builder.setSpan(
                    new RelativeSizeSpan(fontScale),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
    }

    /**
     * 判断首个副标题是否有数据。
     *
     * @param info PosterViewInfo
     * @return boolean
     */
    protected static boolean hasTitle(PosterViewInfo info) {
        // This is true only when the first subtitle exists and its text is non-empty. Later
        // subtitles are not considered.
        return !(info.subtitles == null
                || info.subtitles.size() <= 0
                || TextUtils.isEmpty(info.subtitles.get(0).text));
    }

    /**
     * 是否有角标
     */
    private static boolean hasBadge(PosterViewInfo info) {
        // A badge counts only when its text is non-empty. An icon URL alone is not enough.
        return (info != null
                && info.badge != null
                && !TextUtils.isEmpty(info.badge.text));
    }

    @Override
    protected String getImageSpec() {
        if (getBinding().getData() == null) {
            return "";
        }

        // Only viewType 26 asks for a specific image size. Every other case, including no bound
        // data, returns an empty spec.
        if (((PosterViewInfo) getBinding().getData()).viewType == 26) {
            return "260x164";
        }

        return "";
    }
}
