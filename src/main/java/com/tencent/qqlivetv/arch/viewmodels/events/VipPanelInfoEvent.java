package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: vip panel info.
 */
public class VipPanelInfoEvent {
}
