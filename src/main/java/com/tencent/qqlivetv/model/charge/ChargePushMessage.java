package com.tencent.qqlivetv.model.charge;

/**
 * An event of the event bus; the app's subscriber index (EventBusSubscriberIndex) names it.
 */
public class ChargePushMessage {
    /** What the push tells of the charge; null when it tells nothing. */
    public ChargeInfo info;
}
