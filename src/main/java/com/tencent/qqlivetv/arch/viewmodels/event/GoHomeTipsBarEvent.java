package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: go home tips bar.
 */
public class GoHomeTipsBarEvent {
}
