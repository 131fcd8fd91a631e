package com.tencent.qqlivetv.detail.charge;

import com.tencent.qqlivetv.detail.layout.ChargeTitleModel;

/**
 * The charge items of a detail page shown as lines inside a charge view; the same content as the
 * charge block, under its own name.
 */
public class LineModel extends AbsChargeDataModelGroup {
    public LineModel() {
        super("detail_charge_line_group");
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
