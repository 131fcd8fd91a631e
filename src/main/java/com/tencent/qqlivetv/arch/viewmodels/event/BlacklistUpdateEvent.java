package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: blacklist update.
 */
public class BlacklistUpdateEvent {
}
