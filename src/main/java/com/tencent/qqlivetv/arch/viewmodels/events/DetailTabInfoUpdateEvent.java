package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: detail tab info update.
 */
public class DetailTabInfoUpdateEvent {
}
