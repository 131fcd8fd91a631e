package com.tencent.qqlivetv.search.detail.unit;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;

/** An item of a row shown from its item info; the view type is the one the item info names. */
public class ItemViewModel extends SearchItem {
    public ItemViewModel(BaseUnitModel parent, ItemInfo itemInfo) {
        super(parent, itemInfo);
    }

    @Override
    public Object getData() {
        return getItemInfo();
    }

    @Override
    public int getViewType() {
        ItemInfo info = getItemInfo();
        return info == null || info.view == null ? 0 : info.view.viewType;
    }
}
