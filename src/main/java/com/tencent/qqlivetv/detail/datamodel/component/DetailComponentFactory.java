package com.tencent.qqlivetv.detail.datamodel.component;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;

/** A component of a detail line made from its data (create makes them). */
public class DetailComponentFactory<T> extends DetailComponentItem {
    private final T data;

    private DetailComponentFactory(int componentId, T data) {
        super(componentId);
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public void bind(BaseViewModel viewModel) {
        if (data instanceof ItemInfo) {
            viewModel.setItemInfo((ItemInfo) data);
        } else {
            viewModel.setData(data);
        }
    }

    /** A component of the given kind showing the data (an item is given as the item info). */
    public static <T> DetailComponentFactory<T> create(int componentId, T data) {
        return new DetailComponentFactory<>(componentId, data);
    }

    /** A component showing the item, of the kind its view names. */
    public static DetailComponentFactory<ItemInfo> create(ItemInfo itemInfo) {
        int viewType = itemInfo == null || itemInfo.view == null ? 0 : itemInfo.view.viewType;
        return create(viewType, itemInfo);
    }
}
