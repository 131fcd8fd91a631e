package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: vip login small bar.
 */
public class VipLoginSmallBarEvent {
}
