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

    @Override
    public String toString() {
        return "MediaErrorInfo{" + model + "," + what + ", position=" + position + ", " + detailInfo + "}";
    }
}
