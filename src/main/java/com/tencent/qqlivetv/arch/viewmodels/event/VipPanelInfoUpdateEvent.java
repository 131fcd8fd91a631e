package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: vip panel info update.
 */
public class VipPanelInfoUpdateEvent {
}
