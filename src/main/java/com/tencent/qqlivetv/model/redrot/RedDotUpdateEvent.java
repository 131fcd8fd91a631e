package com.tencent.qqlivetv.model.redrot;

/** Posted when the red dots changed. */
public class RedDotUpdateEvent {
}
