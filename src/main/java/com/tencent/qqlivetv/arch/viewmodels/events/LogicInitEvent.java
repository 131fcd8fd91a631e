package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: logic init.
 */
public class LogicInitEvent {
}
