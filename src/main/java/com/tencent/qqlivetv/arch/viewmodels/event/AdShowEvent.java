package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: ad show.
 */
public class AdShowEvent {
}
