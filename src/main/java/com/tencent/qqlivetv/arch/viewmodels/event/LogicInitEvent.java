package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: logic init.
 */
public class LogicInitEvent {
}
