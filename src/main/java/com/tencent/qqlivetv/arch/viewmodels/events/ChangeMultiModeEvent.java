package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: change multi mode.
 */
public class ChangeMultiModeEvent {
}
