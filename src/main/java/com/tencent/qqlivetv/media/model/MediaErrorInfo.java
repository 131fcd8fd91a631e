package com.tencent.qqlivetv.media.model;

/**
 * An error of a play: the module and code the player gave (model, what), the position it happened
 * at, the detail text, the player's error object and an extra code.
 */
public class MediaErrorInfo {
    public int model;
    public int what;
    public int position;
    public String detailInfo;
    public Object info;
    public int extra;
    /** The error ends a live: the live is over rather than failing. */
    public boolean liveEnd;

    public boolean isLiveEnd() {
        return liveEnd;
    }

    @Override
    public String toString() {
        return "MediaErrorInfo{" + model + "," + what + ", position=" + position + ", " + detailInfo + "}";
    }
}
