package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: upgrade info.
 */
public class UpgradeInfoEvent {
}
