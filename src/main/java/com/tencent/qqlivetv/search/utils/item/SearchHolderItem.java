package com.tencent.qqlivetv.search.utils.item;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentItem;

/** A place holder between the components of a list line: it shows the given item, of the kind its view names. */
public class SearchHolderItem extends DetailComponentItem {
    private final ItemInfo itemInfo;

    public SearchHolderItem(ItemInfo itemInfo) {
        super(itemInfo == null || itemInfo.view == null ? 0 : itemInfo.view.viewType);
        this.itemInfo = itemInfo;
    }

    @Override
    public void bind(BaseViewModel viewModel) {
        viewModel.setItemInfo(itemInfo);
    }
}
