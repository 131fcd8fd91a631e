package com.tencent.qqlivetv.arch.cards;

import android.view.View;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.kit.RoundType;
import com.tencent.qqlivetv.arch.component.PosterComponent;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.layout.ImageSizeHelper;
import com.tencent.qqlivetv.model.cache.ItemData;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;

/**
 * A poster card view model; see ComponentViewModel. bindPosterInfo shows the poster, getElementId
 * names it for reports.
 */
public abstract class BasePosterViewModel<C extends BaseComponent, D> extends ComponentViewModel<C, D> {

    /** The card type the poster card registers as (see setViewType). */
    private int viewType;

    private String styleId = "";

    /** Shows the poster; the subclass's bindPosterViewInfo (and from it bindPoster) runs here. */
    protected boolean bindPosterInfo(PosterViewInfo info) {
        if (info != null && getComponent() instanceof PosterComponent) {
            GlideTV.into(this, info.imageUrl, ((PosterComponent) getComponent()).getPosterCanvas());
        }
        return bindPosterViewInfo(info);
    }

    /** The poster card's own binding of the poster; by default it goes to bindPoster. */
    protected boolean bindPosterViewInfo(PosterViewInfo info) {
        return bindPoster(info);
    }

    /** The poster card's own binding of the poster, as older cards name it. */
    protected boolean bindPoster(PosterViewInfo info) {
        return true;
    }

    protected String getElementId() {
        return "poster";
    }

    /** A locked scale is the fixed focus scale the card was given (setFocusScale with fixed). */
    protected boolean isScaleLocked() {
        return isScaleFixed();
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    /** The style id the card's style sheet names; empty for the default style. */
    public void setStyleId(String styleId) {
        this.styleId = styleId == null ? "" : styleId;
    }

    public String getStyleId() {
        return styleId;
    }

    @Override
    public void onStyleChanged(String pageKey, UiType uiType, String blockKey, String moduleKey) {
        super.onStyleChanged(pageKey, uiType, blockKey, moduleKey);
        applyStyle(pageKey, uiType, blockKey, moduleKey);
    }

    /** The style keys were applied (styleParams holds the style they name); the card takes it. */
    public void applyStyle(String pageKey, UiType uiType, String blockKey, String moduleKey) {
    }

    /** Whether the card draws its text over the picture. */
    protected boolean isTextOnPic() {
        return false;
    }

    /** The layout the card's style is looked up with; empty for the page's default. */
    protected String getLayoutKey() {
        return "";
    }

    @Override
    protected String getStyleExtra() {
        return getLayoutKey();
    }

    /** Sizes the card for the layout (see ImageSizeHelper). */
    protected void applySize(int layout) {
        final int[] size = ImageSizeHelper.getSize(layout);
        setSize(size[0], size[1]);
    }

    /** Rounds the poster's corners: normal for the picture, focused for its focused frame. */
    protected void setRoundType(RoundType normal, RoundType focused) {
        if (getComponent() instanceof PosterComponent) {
            ((PosterComponent) getComponent()).setRoundType(normal, focused);
        }
    }

    @Override
    protected void onBind() {
        super.onBind();
        createItemData();
        bindDataSource();
    }

    /** The card is bound: it looks up its cached home item (see getItemData of DataCacheManager). */
    protected ItemData createItemData() {
        return null;
    }

    /** The channel the card's item belongs to, from the item's report data; empty when unknown. */
    protected String getChannelId() {
        return getReportValue("channel_id");
    }

    /** The section (module) of the card's item, from the item's report data. */
    protected String getSectionId() {
        return getReportValue("mod_id_tv");
    }

    /** The group of the card's item, from the item's report data. */
    protected String getGroupId() {
        return getReportValue("group_idx");
    }

    /** The line of the card's item in its group; 0 when unknown. */
    protected int getLineIndex() {
        return parseIndex(getReportValue("line_idx"));
    }

    /** The position of the card's item in its line; 0 when unknown. */
    protected int getItemIndex() {
        return parseIndex(getReportValue("item_idx"));
    }

    private String getReportValue(String key) {
        ItemInfo info = getItemInfo();
        if (info == null || info.reportInfo == null || info.reportInfo.reportData == null) {
            return "";
        }
        String value = info.reportInfo.reportData.get(key);
        return value == null ? "" : value;
    }

    private static int parseIndex(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        onVisible(true);
    }

    @Override
    public void onHide() {
        super.onHide();
        onVisible(false);
    }

    /** The card became shown (true) or hidden (false). */
    public void onVisible(boolean visible) {
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        updateTextColors();
    }

    /** The card's state (see hasState) changed; the subclass colours its texts for it. */
    protected void updateTextColors() {
    }

    /** The look whose colours the card's texts take in a state (see UiType.getStateColorRes). */
    protected UiType getStateStyle() {
        return getUiType();
    }

    /** Whether the card shows focused now. */
    public boolean isFocusState() {
        return isFocused();
    }

    @Override
    protected void onRefreshStyle() {
        super.onRefreshStyle();
        refreshStyle();
    }

    /** The applied style changed; the subclass restyles its component. */
    protected void refreshStyle() {
    }

    /** Whether the poster's countdown runs now: it has one that started and has not ended. */
    protected boolean shouldShowCountdown(PosterViewInfo info) {
        if (info == null || info.countdownInfo == null) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000;
        return info.countdownInfo.startTime <= now && now < info.countdownInfo.endTime;
    }

    /** Whether the bound poster has the style type. */
    protected boolean isStyleType(int styleType) {
        Object data = getData();
        return data instanceof PosterViewInfo && ((PosterViewInfo) data).style == styleType;
    }

    /** The card is bound: it binds the observables its view follows to its binding. */
    protected void bindDataSource() {
    }

    @Override
    protected boolean shouldCache() {
        return isCacheable();
    }

    /** Whether the card's view is kept for reuse once it is unbound. */
    protected boolean isCacheable() {
        return super.shouldCache();
    }

    /** Whether the card is shown now. */
    protected boolean isVisible() {
        return isShown();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        updateFocusState(hasFocus);
        onFocusChanged(hasFocus);
    }

    /** The card gained or lost focus; the subclass shows it in its component. */
    public void updateFocusState(boolean focused) {
    }

    /** The card gained or lost focus; the subclass shows the focus effect in its component. */
    public void onFocusChanged(boolean gainFocus) {
    }

    /** What the card's data came from: its key, look, report info and extra token. */
    public static class SourceInfo {
        public final String key;
        public final UiType uiType;
        public final String reportInfo;
        public final String extra;

        public SourceInfo(String key, UiType uiType, String reportInfo, String extra) {
            this.key = key;
            this.uiType = uiType;
            this.reportInfo = reportInfo;
            this.extra = extra;
        }
    }

    /** The source of the card's data (see onDataChanged); null until one is given. */
    protected SourceInfo sourceInfo;

    private String extra = "";

    /** The card's data came from a new source: the key, look, report info and extra token. */
    public void onDataChanged(String key, UiType uiType, String reportInfo, String extraToken) {
        sourceInfo = new SourceInfo(key, uiType, reportInfo, extraToken);
    }

    /** The extra the card passes on with its data (its reports and jumps). */
    public void setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }

    public String getExtra() {
        return extra;
    }

    /** Shows the card's data again, unless the card holds none. */
    protected void onUpdate() {
        D data = getData();
        if (data != null) {
            onUpdateUI(data);
        }
    }

    /** The card's style; see createCss. */
    public CssImageStyle getStyle() {
        return getCss();
    }

    /** The view the card's picture is drawn in: its root view. */
    public View getImageView() {
        return getRootView();
    }

    /** The size of picture the card asks for, as "WIDTHxHEIGHT"; empty for the picture as it is. */
    protected String getImageSpec() {
        return "";
    }

    /** Whether the poster's price offer shows: its countdown runs now (see shouldShowCountdown). */
    protected boolean isPriceVisible(PosterViewInfo info) {
        return shouldShowCountdown(info);
    }
}
