/*
 * Abstract base for charge unit models. Subclasses decide how a charge id, and optionally its
 * name, is stored. The shared helpers build display pieces for them: a component item through
 * DetailComponentFactory, an ItemViewModel, or a TypedViewModel tagged with a view type, each
 * parented to the model passed in.
 */
package com.tencent.qqlivetv.detail.charge;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentItem;
import com.tencent.qqlivetv.search.model.viewmodel.ItemViewModel;
import com.tencent.qqlivetv.search.model.viewmodel.TypedViewModel;

public abstract class AbsChargeDataModel extends BaseUnitModel {
    public AbsChargeDataModel(String name) {
        super(name);
    }

    public abstract void setChargeIdAndName(String chargeId, String chargeName);

    public abstract void setChargeId(String chargeId);

    /**
     * Delegates entirely to DetailComponentFactory.create; the generic bound lets any Jce struct
     * serve as the component's data.
     */
    public <T extends JceStruct> DetailComponentItem createComponentItem(int componentId, T data) {
        DetailComponentItem item = DetailComponentFactory.create(componentId, data);
        return item;
    }

    public ItemViewModel createItemViewModel(BaseUnitModel parent, ItemInfo itemInfo) {
        ItemViewModel model = new ItemViewModel(parent, itemInfo);

        return model;
    }

    /**
     * The constructor takes the view info before the view type, the reverse of this method's
     * parameter order.
     */
    public <ViewInfo> TypedViewModel<ViewInfo> createTypedViewModel(BaseUnitModel parent, int viewType, ViewInfo viewInfo) {
        TypedViewModel<ViewInfo> model = new TypedViewModel<ViewInfo>(parent, viewInfo, viewType);
        return model;
    }
}
