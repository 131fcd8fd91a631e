package com.tencent.qqlivetv.model.advertisement;

/** The answer to a detail banner ad request: the ad's parameters, empty when there is no ad. */
public class BannerAdResponse {
    public final String requestId;
    public final String adParams;

    public BannerAdResponse(String requestId, String adParams) {
        this.requestId = requestId;
        this.adParams = adParams;
    }
}
