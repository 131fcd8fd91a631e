/*
 * Concrete switcher over VirtualControlInfo. On the createLineModel path, used under a
 * ChargeViewModel parent, it yields a ChargeModel; on the createChargeModel path it yields a
 * LineModel. It reuses the previous model when it already has that class and only updates its
 * control info. create builds the factory and sets the data, which takes effect once the node is
 * claimed.
 */
package com.tencent.qqlivetv.detail.charge;

import com.lanvenex.video.data.jce.tvVideoSuper.VirtualControlInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;

public class ChargeModelFactory extends AbsModelSwitcher {
    @Override
    protected BaseUnitModel createChargeModel(BaseUnitModel lastModel, Object data) {
        return bindLineModel(lastModel, (VirtualControlInfo) data);
    }

    @Override
    protected BaseUnitModel createLineModel(BaseUnitModel lastModel, Object data) {
        // This path goes through bindChargeModel and so returns a ChargeModel.
        return bindChargeModel(lastModel, (VirtualControlInfo) data);
    }

    /**
     * Package-private constructor; other callers go through create.
     */
    ChargeModelFactory() {
        super("detail_charge");
    }

    /**
     * Returning the same instance lets AbsModelSwitcher.switchModel skip the detach, reattach and
     * notification.
     */
    protected BaseUnitModel bindChargeModel(BaseUnitModel lastModel, VirtualControlInfo controlInfo) {
        ChargeModel model;
        if (lastModel instanceof ChargeModel) {
            model = (ChargeModel) lastModel;
        } else {
            model = new ChargeModel();
        }
        model.setControlInfo(controlInfo);
        return model;
    }

    protected BaseUnitModel bindLineModel(BaseUnitModel lastModel, VirtualControlInfo controlInfo) {
        LineModel lineModel;
        if (lastModel instanceof LineModel) {
            lineModel = (LineModel) lastModel;
        } else {
            lineModel = new LineModel();
        }
        lineModel.setControlInfo(controlInfo);
        return lineModel;

    }

    public static ChargeModelFactory create(VirtualControlInfo controlInfo) {
        ChargeModelFactory factory = new ChargeModelFactory();
        factory.setData(controlInfo);

        return factory;

    }
}
