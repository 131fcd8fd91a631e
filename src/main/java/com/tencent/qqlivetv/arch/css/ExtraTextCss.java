/*
 * Supplies primary and secondary text from the extra fields when the bound item casts to
 * ItemExtra; otherwise both texts are null.
 */
package com.tencent.qqlivetv.arch.css;

import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.model.style.ItemExtra;
import com.tencent.qqlivetv.utils.DateUtils;

public class ExtraTextCss extends ColorBaseCss {

    @Override
    protected String getPrimaryText(ItemData data) {
        ItemExtra extra = DateUtils.safeCast(data, ItemExtra.class);
        return extra == null ? null : extra.primaryText;
    }

    @Override
    protected String getSecondaryText(ItemData data) {
        ItemExtra extra = DateUtils.safeCast(data, ItemExtra.class);
        return extra == null ? null : extra.secondaryText;
    }

}
