package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: open player.
 */
public class OpenPlayerEvent {
}
