package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: change multi mode.
 */
public class ChangeMultiModeEvent {
}
