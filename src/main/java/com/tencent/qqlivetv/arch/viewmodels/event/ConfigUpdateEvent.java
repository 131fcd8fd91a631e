package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: config update.
 */
public class ConfigUpdateEvent {
}
