package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home menu view update.
 */
public class HomeMenuViewUpdateEvent {
}
