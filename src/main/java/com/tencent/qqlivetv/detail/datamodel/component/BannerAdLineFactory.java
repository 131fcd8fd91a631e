package com.tencent.qqlivetv.detail.datamodel.component;

import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;

/** The line of a banner ad unit: it shows the ad's component once the ad has come. */
public class BannerAdLineFactory extends DetailItemModel {
    public BannerAdLineFactory(BaseUnitModel owner) {
    }
}
