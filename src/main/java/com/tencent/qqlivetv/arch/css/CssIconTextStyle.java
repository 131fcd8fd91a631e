/*
 * Extends the colour base style with a main image, a small secondary image and a spacing value,
 * all refreshed from ItemExtra data after the parent's own update. Each image loads its URL when
 * one is given and otherwise falls back to a UI-type default, unless a CSS value is already set.
 */
package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;
import com.tencent.qqlivetv.arch.css.field.CssObservableField;
import com.tencent.qqlivetv.arch.yjviewutils.BackgroundResUtils;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.model.style.ItemExtra;
import com.tencent.qqlivetv.statusbar.data.Item;

public class CssIconTextStyle extends ColorBaseCss {

    public final CssNetworkDrawable primaryImage = new CssNetworkDrawable();
    public final CssNetworkDrawable subImage = new CssNetworkDrawable();

    public final CssObservableField<Integer> spacing = new CssObservableField<>();

    private String lastPrimaryUrl = "";

    /**
     * Spacing starts at 240 design pixels converted to device pixels, and both images are
     * registered on the style through addListener.
     */
    public CssIconTextStyle() {
        spacing.setDefaultValue(AutoDesignUtils.designpx2px(240.0F));

        addListener(primaryImage);
        addListener(subImage);
    }

    protected void updateImages(ItemExtra data) {

        if (data != null && !TextUtils.isEmpty(data.primaryImageUrl)) {
            // The primary URL is remembered, so repeated data changes with the same URL do not
            // load it again; the sub image has no such check and loads on every call.
            if (!TextUtils.equals(lastPrimaryUrl, data.primaryImageUrl)) {
                lastPrimaryUrl = data.primaryImageUrl;
                primaryImage.setPlaceholderResource(uiType.pickVipDrawable(
                        R.drawable.common_icon_text_placeholder,
                        R.drawable.common_icon_text_placeholder));
                primaryImage.loadUrl(data.primaryImageUrl);
            }

        } else if (!primaryImage.isCssSet()) {
            primaryImage.setDefaultResource(uiType.pickVipDrawable(
                    R.drawable.common_icon_text_placeholder,
                    R.drawable.common_icon_text_placeholder));
            // Forgetting the remembered URL means the next non-empty URL, even the earlier one, is
            // loaded again after a fallback.
            lastPrimaryUrl = "";
        }


        if (data != null && !TextUtils.isEmpty(data.secondaryImageUrl)) {
            subImage.setPlaceholderResource(BackgroundResUtils.getBadgeBackground(uiType));
            subImage.loadUrl(data.secondaryImageUrl);
        } else if (!subImage.isCssSet()) {
            subImage.setDefaultResource(BackgroundResUtils.getBadgeBackground(uiType));
        }
    }

    private void updateSpacing(ItemExtra data) {
        if (data == null) {
            return;
        }
        // Only positive spacing is applied, converted from design pixels; null data returns early
        // and leaves the previous spacing as it was.
        if (data.spacing > 0) {
            spacing.setCssValue(AutoDesignUtils.designpx2px(data.spacing));
        } else {
            spacing.isCssSet();
        }
    }

    @Override
    protected void updateIcon(Item title, ItemData data) {
        ItemExtra extra = (ItemExtra) data;
        // The icon URL is loaded when present; otherwise the normal or VIP default icon is set,
        // unless CSS already supplied one.
        if (extra != null && !TextUtils.isEmpty(extra.iconUrl)) {
            iconImage.loadUrl(extra.iconUrl);
        } else if (!iconImage.isCssSet()) {
            iconImage.setDefaultResource(uiType.pickVipDrawable(
                    R.drawable.common_icon_normal,
                    R.drawable.common_icon_vip));
        }
    }

    @Override
    public void onDataChanged(ItemData data) {
        super.onDataChanged(data);

        // Data that is not an ItemExtra, or null, becomes null here, so both images take their
        // defaults and spacing keeps its last value.
        ItemExtra extra = data instanceof ItemExtra ? (ItemExtra) data : null;

        updateImages(extra);
        updateSpacing(extra);
    }
}
