package com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad;

import com.lanvenex.video.data.jce.trialActQuery.PointItem;

import java.util.List;

/**
 * The unlock points of an incentive ad: where in the video each one locks.
 */
public class IncentivePointInfo {
    public List<PointItem> pointItems;
}
