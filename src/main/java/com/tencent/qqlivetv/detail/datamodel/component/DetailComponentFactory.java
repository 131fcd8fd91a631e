package com.tencent.qqlivetv.detail.datamodel.component;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.arch.JceRequester;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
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

    /**
     * An item is bound as the card's item, and its view data, read as the class the registry names
     * for the card, as the card's data; other data is the card's data as it is.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void bind(BaseViewModel viewModel) {
        if (data instanceof ItemInfo) {
            viewModel.bindItemInfo((ItemInfo) data);
            Object viewInfo = JceRequester.convert(ViewModelRegistry.getDataClass(getComponentId()), (ItemInfo) data);
            if (viewInfo != null) {
                viewModel.updateViewData(viewInfo);
            }
        } else {
            viewModel.updateViewData(data);
        }
    }

    /** A component of the given kind showing the data (an item is given as the item info). */
    public static <T> DetailComponentFactory<T> create(int componentId, T data) {
        return new DetailComponentFactory<>(componentId, data);
    }

    /** A component showing the item, of the view type its view's type and sub type name. */
    public static DetailComponentFactory<ItemInfo> create(ItemInfo itemInfo) {
        int viewType = itemInfo == null || itemInfo.view == null ? 0
                : ViewModelRegistry.getViewType(0, itemInfo.view.viewType, itemInfo.view.subViewType);
        return create(viewType, itemInfo);
    }
}
