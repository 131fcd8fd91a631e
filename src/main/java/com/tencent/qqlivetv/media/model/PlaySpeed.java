package com.tencent.qqlivetv.media.model;

/**
 * A play speed: its label and the ratio the player plays at. SPEED__AI plays at the normal ratio
 * and lets the player speed up parts it finds slow.
 */
public enum PlaySpeed {
    SPEED__ORIGIN("1.0X", 1.0f),
    SPEED__AI("AI", 1.0f);

    public final String label;
    public final float ratio;

    PlaySpeed(String label, float ratio) {
        this.label = label;
        this.ratio = ratio;
    }
}
