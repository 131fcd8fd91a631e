package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: upgrade new version.
 */
public class UpgradeNewVersionEvent {
}
