package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: vip info.
 */
public class VipInfoEvent {
}
