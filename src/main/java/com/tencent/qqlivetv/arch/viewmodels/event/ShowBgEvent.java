package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: show bg.
 */
public class ShowBgEvent {
}
