package com.tencent.qqlivetv.detail.datamodel.component;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;

/** Makes the components of detail lines. */
public final class DetailComponentFactory {
    private DetailComponentFactory() {
    }

    /** A component of the given kind showing the data (an item is given as the item info). */
    public static <T> DetailComponentItem create(int componentId, T data) {
        return new DetailComponentItem(componentId) {
            @Override
            @SuppressWarnings("unchecked")
            public void bind(BaseViewModel viewModel) {
                if (data instanceof ItemInfo) {
                    viewModel.setItemInfo((ItemInfo) data);
                } else {
                    viewModel.setData(data);
                }
            }
        };
    }

    /** A component showing the item, of the kind its view names. */
    public static DetailComponentItem create(ItemInfo itemInfo) {
        int viewType = itemInfo == null || itemInfo.view == null ? 0 : itemInfo.view.viewType;
        return create(viewType, itemInfo);
    }
}
