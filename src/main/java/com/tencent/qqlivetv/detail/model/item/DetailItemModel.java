package com.tencent.qqlivetv.detail.model.item;

import android.content.Context;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentFactory;

/** One entry of the cover page's sections: an item of a line, shown by the component its view names. */
public class DetailItemModel extends com.tencent.qqlivetv.detail.datamodel.component.DetailItemModel {
    private final ItemInfo itemInfo;

    public DetailItemModel(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
        setComponent(DetailComponentFactory.create(itemInfo));
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    /** Runs what the entry does by itself when it is clicked; plain entries do nothing. */
    public void onClick(Context context) {
    }

    /** Whether a click on the entry runs its onClick instead of the page's handling (an episode). */
    public boolean handlesClick() {
        return false;
    }
}
