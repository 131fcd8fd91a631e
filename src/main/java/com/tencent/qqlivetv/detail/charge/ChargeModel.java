package com.tencent.qqlivetv.detail.charge;

import com.tencent.qqlivetv.detail.layout.ChargeTitleModel;

/**
 * The charge block of a detail page: a title and a line of charge items of the page's cover
 * (shared data "shared_data.cover_id").
 */
public class ChargeModel extends AbsChargeDataModelGroup {
    public ChargeModel() {
        super("detail_charge_group");
    }

    @Override
    protected String getChargeId() {
        return getSharedData("shared_data.cover_id", "", String.class);
    }

    @Override
    protected ChargeTitleModel createChargeModel() {
        return new ChargeTitleModel("detail_charge_title");
    }
}
