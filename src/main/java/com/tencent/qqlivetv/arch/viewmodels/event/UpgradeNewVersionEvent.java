package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: a new app version is known (empty when there is none).
 */
public class UpgradeNewVersionEvent {
    public String version;
}
