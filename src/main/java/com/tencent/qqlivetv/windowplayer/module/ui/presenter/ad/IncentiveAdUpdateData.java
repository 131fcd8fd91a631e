package com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad;

/**
 * The answer of an incentive ad update: the unlock points as they stand now.
 */
public class IncentiveAdUpdateData {
    public IncentivePointInfo pointInfo;
}
