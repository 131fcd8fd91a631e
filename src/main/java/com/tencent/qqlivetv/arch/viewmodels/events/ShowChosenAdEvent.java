package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: show chosen ad.
 */
public class ShowChosenAdEvent {
}
