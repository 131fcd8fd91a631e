package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: multi mode show.
 */
public class MultiModeShowEvent {
}
