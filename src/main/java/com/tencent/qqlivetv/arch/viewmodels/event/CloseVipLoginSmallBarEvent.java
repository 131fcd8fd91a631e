package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: close vip login small bar.
 */
public class CloseVipLoginSmallBarEvent {
}
