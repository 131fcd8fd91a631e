package com.tencent.qqlivetv.model.charge;

/** Posted when a tip arrives; info holds it. */
public class ChargeEvent {
    public final ChargeInfo info;

    public ChargeEvent(ChargeInfo info) {
        this.info = info;
    }
}
