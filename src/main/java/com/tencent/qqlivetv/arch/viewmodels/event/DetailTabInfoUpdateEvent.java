package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: detail tab info update.
 */
public class DetailTabInfoUpdateEvent {
}
