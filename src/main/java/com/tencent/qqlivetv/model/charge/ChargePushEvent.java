package com.tencent.qqlivetv.model.charge;

/** Posted when the tip list of the playing video changed. */
public class ChargePushEvent {
}
