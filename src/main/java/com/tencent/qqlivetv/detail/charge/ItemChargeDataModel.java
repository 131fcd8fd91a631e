/*
 * A charge line whose item components bind a fixed ItemInfo: each component from
 * createItemComponent sets this model's item on the view model, then the component's own data.
 */
package com.tencent.qqlivetv.detail.charge;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentItem;

/**
 * 将itemInfo作为charge行的数据
 */
public class ItemChargeDataModel extends LineChargeDataModel {
    private ItemInfo item;

    public ItemChargeDataModel(String name, ItemInfo item, LineInfo lineInfo) {
        super(name, lineInfo);
        this.item = item;
    }

    /**
     * The anonymous component holds a reference to this model, so bind reads the item field, which
     * is set only in the constructor. The item info is applied before the data.
     */
    @Override
    public <T extends JceStruct> DetailComponentItem createItemComponent(int componentId, T data) {
        return new DetailComponentItem(componentId) {
            @Override
            public void bind(BaseViewModel viewModel) {
                viewModel.setItemInfo(ItemChargeDataModel.this.item);
                viewModel.setData(data);
            }
        };
    }
}
