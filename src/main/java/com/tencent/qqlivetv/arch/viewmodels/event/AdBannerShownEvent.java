package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: ad banner shown.
 */
public class AdBannerShownEvent {
}
