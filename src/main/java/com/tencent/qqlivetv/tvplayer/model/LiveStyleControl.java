package com.tencent.qqlivetv.tvplayer.model;

public class LiveStyleControl {
    /** How a live offers several angles: none, one per camera, or one per match feed. */
    public enum MultiAngleType {
        NONE, NORMAL, MATCH
    }
}
