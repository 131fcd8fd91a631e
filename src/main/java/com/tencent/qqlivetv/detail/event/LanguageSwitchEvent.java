package com.tencent.qqlivetv.detail.event;

/** The user picked another language version: the page moves from previousCid to targetCid. */
public class LanguageSwitchEvent {
    public final String previousCid;
    public final String targetCid;

    public LanguageSwitchEvent(String previousCid, String targetCid) {
        this.previousCid = previousCid;
        this.targetCid = targetCid;
    }
}
