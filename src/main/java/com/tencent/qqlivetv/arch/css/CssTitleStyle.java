/*
 * Title style for poster items: after the parent image style updates, each data change sets the
 * main and sub title colours, a title mask image and a max-lines value. Colours come from the item
 * when they parse and otherwise from UI-type defaults, applied only when no colour is set.
 * onUnbindAsync clears both colours and the alternate-colour flag, so a reused style starts fresh
 * for the next item.
 */
package com.tencent.qqlivetv.arch.css;

import android.graphics.Rect;
import android.text.TextUtils;

import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;
import com.tencent.qqlivetv.arch.css.field.CssObservableColor;
import com.tencent.qqlivetv.arch.css.field.CssObservableField;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.uikit.LifecycleComponent;

public class CssTitleStyle extends CssImageStyle {

    public final CssObservableColor mainColor = new CssObservableColor();
    public final CssObservableColor subColor = new CssObservableColor();

    public final CssNetworkDrawable titleMask = new CssNetworkDrawable();

    public final CssObservableField<Integer> maxLines = new CssObservableField<>();

    /**
     * Set through setUseAltColor; it swaps the VIP entry of the default sub colour for the
     * alternate resource and is cleared on unbind.
     */
    private boolean useAltColor;

    public CssTitleStyle() {
        // Registers the mask drawable on the style through addListener, as CssIconTextStyle does
        // for its images.
        addListener(titleMask);
    }

    private void updateMainColor(ItemData data) {
        if (data != null && isValidColor(data.primaryColor)) {
            try {
                int color = parseColorOrThrow(data.primaryColor);
                mainColor.setCssColor(color);
            } catch (Exception e) {
                if (!mainColor.isCssColorSet()) {
                    // pickTypedColor takes four candidates; here the first and third are the same
                    // title colour resource.
                    mainColor.setCssColor(getColor(uiType.pickTypedColor(
                            com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getTitleColorRes(),
                            R.color.ui_color_vip_title,
                            com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getTitleColorRes(),
                            R.color.ui_color_white_100
                    )));

                }
            }
        } else if (!mainColor.isCssColorSet()) {
            mainColor.setCssColor(getColor(uiType.pickTypedColor(
                    com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getTitleColorRes(),
                    R.color.ui_color_vip_title,
                    com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getTitleColorRes(),
                    R.color.ui_color_white_100
            )));
        }
    }

    /** Whether the title sits at the top of the poster instead of the bottom. */
    public final android.databinding.ObservableBoolean topAligned = new android.databinding.ObservableBoolean(false);

    public void setTopAligned(boolean topAligned) {
        this.topAligned.set(topAligned);
    }

    public void setUseAltColor(boolean useAltColor) {
        this.useAltColor = useAltColor;
    }

    private void updateSubColor(ItemData data) {
        if (data != null && isValidColor(data.secondaryColor)) {
            try {
                int color = parseColorOrThrow(data.secondaryColor);
                subColor.setCssColor(color);
            } catch (Exception e) {
                if (!subColor.isCssColorSet()) {
                    subColor.setCssColor(getColor(uiType.pickTypedColor(
                            com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getSubtitleColorRes(),
                            R.color.ui_color_vip_subtitle,
                            com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getSubtitleColorRes(),
                            R.color.ui_color_white_100
                    )));

                }
            }
        } else if (!subColor.isCssColorSet()) {
            // The alternate flag matters only on this fallback; a parsed item colour or an already
            // set colour ignores it.
            if (useAltColor) {
                subColor.setCssColor(DrawableGetter.getColor(uiType.pickTypedColor(
                        com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getSubtitleColorRes(),
                        R.color.ui_color_vip_subtitle_alt,
                        com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getSubtitleColorRes(),
                        R.color.ui_color_white_100)));
            } else {
                subColor.setCssColor(getColor(uiType.pickTypedColor(
                        com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getSubtitleColorRes(),
                        R.color.ui_color_vip_subtitle,
                        com.tencent.qqlivetv.arch.yjviewutils.ColorResUtils.getSubtitleColorRes(),
                        R.color.ui_color_white_100
                )));
            }
        }
    }

    protected void updateTitleMask(ItemData data) {
        if (data != null && !TextUtils.isEmpty(data.titleMaskUrl)) {
            // The mask URL is loaded as a nine-patch with two fixed Rect arguments passed as
            // given.
            titleMask.loadNinePatchUrl(data.titleMaskUrl,
                    new Rect(72, 70, 72, 70),
                    new Rect(72, 70, 88, 90));
        } else if (!titleMask.isCssSet()) {
            titleMask.setDefaultResource(uiType.pickDrawable(
                    R.drawable.common_view_focus_title_mask_normal,
                    R.drawable.common_view_focus_title_mask_vip,
                    R.drawable.common_view_focus_title_mask_child,
                    R.drawable.common_view_focus_title_mask_doki));
        }
    }

    protected void updateMaxLines(ItemData data) {
        // maxLines ignores the data and receives one of two values picked by the UI type on every
        // change.
        maxLines.setCssValue(uiType.pickValue(30, 36));
    }

    @Override
    public void onDataChanged(ItemData data) {
        super.onDataChanged(data);
        updateMainColor(data);
        updateSubColor(data);
        updateTitleMask(data);
        updateMaxLines(data);
    }

    @Override
    public void onUnbindAsync(LifecycleComponent hiveview) {
        // Resetting the CSS colours lets the next bind take a fresh default: otherwise
        // isCssColorSet would stay true and the previous item's colours would remain whenever the
        // new item supplies none.
        super.onUnbindAsync(hiveview);
        mainColor.resetCss();
        subColor.resetCss();
        // useAltColor is cleared too, so a caller has to set it again for each item after
        // rebinding.
        useAltColor = false;
    }
}
