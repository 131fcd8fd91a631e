/*
 * Maps the switcher's two model kinds onto layout models: charge data becomes a DetailListGroup
 * and line data a DetailMultiGroup, each fed the list of group infos. Each builder reuses the
 * passed model when it already has the right class, so repeated switches update in place. A new
 * model named by modelId is created only when the type differs.
 */
package com.tencent.qqlivetv.detail.layout;

import com.lanvenex.video.data.jce.tvVideoSuper.DetailGroupInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.charge.AbsModelSwitcher;

import java.util.ArrayList;

public class DetailViewCreator extends AbsModelSwitcher {

    public DetailViewCreator(String name) {
        super(name);
    }

    @Override
    protected BaseUnitModel createChargeModel(BaseUnitModel model, Object data) {
        // Unchecked cast: data must be an ArrayList or a ClassCastException is thrown here.
        // Element types are not checked at this point.
        return applyListItems(model, (ArrayList<DetailGroupInfo>) data);
    }

    @Override
    protected BaseUnitModel createLineModel(BaseUnitModel model, Object data) {
        return applyGroupList(model, (ArrayList<DetailGroupInfo>) data);
    }

    protected BaseUnitModel applyGroupList(BaseUnitModel model, ArrayList<DetailGroupInfo> group) {
        DetailMultiGroup bundle;
        if (model instanceof DetailMultiGroup) {
            bundle = (DetailMultiGroup) model;
        } else {
            bundle = new DetailMultiGroup(modelId);
        }
        // Called on reused and new models alike, so an existing model is refreshed with the latest
        // groups.
        bundle.setGroupInfos(group);
        return bundle;
    }

    protected BaseUnitModel applyListItems(BaseUnitModel model, ArrayList<DetailGroupInfo> group) {
        DetailListGroup bundle;
        if (model instanceof DetailListGroup) {
            bundle = (DetailListGroup) model;
        } else {
            bundle = new DetailListGroup(modelId);
        }
        bundle.setGroupInfos(group);
        return bundle;
    }
}
