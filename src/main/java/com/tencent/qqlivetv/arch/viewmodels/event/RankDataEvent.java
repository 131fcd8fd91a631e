package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: rank data.
 */
public class RankDataEvent {
}
