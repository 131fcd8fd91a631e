package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: show window.
 */
public class ShowWindowEvent {
}
