package com.lanvenex.video.kit;

/**
 * Which corners of a shape are rounded.
 */
public enum RoundType {
    NONE, ALL, TOP, BOTTOM, LEFT, BOTTOM_LEFT
}
