package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: show window.
 */
public class ShowWindowEvent {
}
