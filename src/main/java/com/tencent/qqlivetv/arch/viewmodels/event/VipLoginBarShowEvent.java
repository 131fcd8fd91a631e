package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: vip login bar show.
 */
public class VipLoginBarShowEvent {
}
