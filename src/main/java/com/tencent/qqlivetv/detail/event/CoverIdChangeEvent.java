package com.tencent.qqlivetv.detail.event;

/** Posted when the cover being played changes to another cover id. */
public class CoverIdChangeEvent {
    public final String cid;
    /** Whether the player changed the cover itself (going on to the next cover's video). */
    public final boolean fromPlayer;

    public CoverIdChangeEvent(String cid, boolean fromPlayer) {
        this.cid = cid;
        this.fromPlayer = fromPlayer;
    }
}
