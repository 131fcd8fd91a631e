/*
 * A detail line that starts the shared ChargeManager singleton when it is claimed or one of its
 * rows is visited, and stops it when released.
 */
package com.tencent.qqlivetv.detail.charge;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.tencent.qqlivetv.detail.datamodel.base.DetailNode;
import com.tencent.qqlivetv.model.charge.ChargeManager;

/**
 * 控制ChargeManager创建和销毁时机
 */

public class DetailChargeLineDataModel extends DetailLineDataModel {
    private final String logTag;

    public DetailChargeLineDataModel(String name, LineInfo lineInfo) {
        super(name, lineInfo);
        logTag = "DetailChargeLineDataModel_" + hashCode();
    }

    @Override
    protected void onRowVisited(int row) {
        super.onRowVisited(row);
        TVCommonLog.i(logTag, "onRowVisited");
        ensureChargeLoaded();
    }

    @Override
    protected void onClaimed(DetailNode parent) {
        super.onClaimed(parent);
        TVCommonLog.i(logTag, "onClaimed");
        ensureChargeLoaded();
    }

    @Override
    protected void onReleased(DetailNode parent) {
        super.onReleased(parent);
        TVCommonLog.i(logTag, "onReleased");
        releaseCharge();
    }

    /**
     * The isStarted check turns repeated claims and visits into no-ops after the first start.
     */
    private void ensureChargeLoaded() {
        if (!ChargeManager.getInstance().isStarted()) {
            ChargeManager.getInstance().start();
        }
    }

    /**
     * Calls stop without checking isStarted.
     */
    private void releaseCharge() {
        ChargeManager.getInstance().stop();
    }
}
