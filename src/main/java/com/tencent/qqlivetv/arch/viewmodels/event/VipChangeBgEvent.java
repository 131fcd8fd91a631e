package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: vip change bg.
 */
public class VipChangeBgEvent {
}
