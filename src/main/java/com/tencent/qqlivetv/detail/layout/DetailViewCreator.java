package com.tencent.qqlivetv.detail.layout;

import com.lanvenex.video.data.jce.tvVideoSuper.DetailGroupInfo;
import com.tencent.qqlivetv.detail.unit.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.charge.AbsModelSwitcher;

import java.util.ArrayList;

public class DetailViewCreator extends AbsModelSwitcher {

    public DetailViewCreator(String s) {
        super(s);
    }

    @Override
    protected BaseUnitModel applyGroupData(BaseUnitModel model, Object data) {
        return applyListItems(model, (ArrayList<DetailGroupInfo>) data);
    }

    @Override
    protected BaseUnitModel applyListData(BaseUnitModel model, Object data) {
        return applyGroupList(model, (ArrayList<DetailGroupInfo>) data);
    }

    protected BaseUnitModel applyGroupList(BaseUnitModel model, ArrayList<DetailGroupInfo> group) {
        DetailMultiGroup bundle;
        if (model instanceof DetailMultiGroup) {
            bundle = (DetailMultiGroup) model;
        } else {
            bundle = new DetailMultiGroup(input);
        }
        bundle.setGroupInfos(group);
        return bundle;
    }

    protected BaseUnitModel applyListItems(BaseUnitModel model, ArrayList<DetailGroupInfo> group) {
        DetailListGroup bundle;
        if (model instanceof DetailListGroup) {
            bundle = (DetailListGroup) model;
        } else {
            bundle = new DetailListGroup(input);
        }
        bundle.setGroupInfos(group);
        return bundle;
    }
}
