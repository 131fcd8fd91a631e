package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: vip panel info.
 */
public class VipPanelInfoEvent {
}
