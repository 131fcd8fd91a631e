package com.tencent.qqlivetv.arch.css;

import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.model.style.ItemExtra;
import com.tencent.qqlivetv.utils.DateUtils;

/**
 * Takes both color strings from ItemExtra fields instead of the base data.
 */
public class CssSubtitleStyle extends ColorBaseCss {

    @Override
    protected String getPrimaryColorText(ItemData data) {
        // When the cast yields null, no color text is returned for this item.
        ItemExtra extra = DateUtils.cast(data, ItemExtra.class);
        if (extra == null) {
            return null;
        }
        return extra.extraPrimaryColor;
    }

    @Override
    protected String getSecondaryColorText(ItemData data) {
        ItemExtra extra = DateUtils.cast(data, ItemExtra.class);
        if (extra == null) {
            return null;
        }
        return extra.extraSecondaryColor;
    }
}
