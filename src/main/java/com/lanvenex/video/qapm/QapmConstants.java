package com.lanvenex.video.qapm;

/**
 * The scenes whose performance is measured.
 */
public class QapmConstants {
    public enum Scene {
        FULL_SCREEN
    }
}
