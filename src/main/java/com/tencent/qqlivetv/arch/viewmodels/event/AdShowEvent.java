package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: an ad is to show (the notice naming where, its content id and exposure URL).
 */
public class AdShowEvent {
    public String notice;
    public String data;
    public String exposureUrl;
}
