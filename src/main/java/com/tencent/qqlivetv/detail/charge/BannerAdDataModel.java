/*
 * Requests a banner ad lazily, the first time one of its rows is visited, and exposes the result
 * as a banner component. The first visit registers a BannerAdEventSubscriber for the request id
 * and asks ADProxy for the ad. onAdResponse builds an ItemInfo of view type 118 with empty view
 * data that carries the ad params as extra data, sets it on the BannerAdLineFactory and notifies.
 * Both the request and the response path assert the data thread.
 */
package com.tencent.qqlivetv.detail.charge;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.View;
import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.datamodel.component.BannerAdLineFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailItemModel;
import com.tencent.qqlivetv.detail.layout.BannerAdEventSubscriber;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.advertisement.ADProxy;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.HashMap;

/**
 * Banner广告
 */
public class BannerAdDataModel extends BaseUnitModel implements BannerAdEventSubscriber.BannerAdListener {
    private final String logTag = "BannerAdDataModel_" + hashCode();
    private final String adRequestId;
    /**
     * Set once and never reset; together with the adItem check, this limits each instance to at
     * most one ad request.
     */
    private boolean requested = false;
    private ItemInfo adItem = null;
    private final BannerAdLineFactory adComponent;

    public BannerAdDataModel(String requestId) {
        super("detail_banner_ad");
        adRequestId = requestId;
        adComponent = new BannerAdLineFactory(this);
    }

    @Override
    protected void onRowVisited(int row) {
        super.onRowVisited(row);
        requestBannerAd();
    }

    private void requestBannerAd() {
        DevAssertion.assertDataThread();
        if (requested || adItem != null)
            return;
        // With an empty id no request is made and requested stays false, so getBannerComponent
        // keeps returning the component.
        if (TextUtils.isEmpty(adRequestId))
            return;
        requested = true;

        InterfaceTools.getEventBus().register(new BannerAdEventSubscriber(this, adRequestId));
        ADProxy.requestDetailBannerAD(adRequestId);
    }

    /**
     * Returns the component before any request and after an ad has arrived. It returns null once a
     * request is out but no ad item has been built.
     */
    @Override
    public DetailItemModel getBannerComponent() {
        if (!requested)
            return adComponent;
        return (adItem != null) ? adComponent : null;
    }

    @Override
    public void onAdResponse(String requestId, String adParams) {
        DevAssertion.assertDataThread();
        // An empty response leaves adItem null, so after the request the banner component stays
        // null.
        if (TextUtils.isEmpty(adParams)) {
            TVCommonLog.w(logTag, "onAdResponse: don't any have banner ad.");
            return;
        }
        // A response for another request id is ignored.
        if (!TextUtils.equals(adRequestId, requestId)) {
            TVCommonLog.w(logTag, "onAdResponse: outdated ad request");
            return;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(logTag, "onAdResponse: adParams = [" + adParams + "]");
        }

        adItem = new ItemInfo(new View(118, new byte[0], "", 0),
                new Action(0, new HashMap(0)),
                new ReportInfo(new HashMap(0), false),
                new HashMap(0));
        // The ad params travel under the ad_params extra key of the item, the only ad-specific
        // data it holds.
        DateUtils.putExtraData(adItem, "ad_params", adParams);
        adComponent.setComponent(DetailComponentFactory.create(adItem));
        notifyDataChanged();
    }
}
