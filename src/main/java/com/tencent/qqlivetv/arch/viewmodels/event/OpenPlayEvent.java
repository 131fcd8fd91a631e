package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: open play.
 */
public class OpenPlayEvent {
}
