package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: show channel filter.
 */
public class ShowChannelFilterEvent {
}
