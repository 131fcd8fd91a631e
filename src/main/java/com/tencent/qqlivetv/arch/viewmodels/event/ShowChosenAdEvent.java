package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: show chosen ad.
 */
public class ShowChosenAdEvent {
}
