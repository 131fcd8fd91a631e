package com.lanvenex.video.ui.node;

/**
 * The state bits of a card that its nodes follow.
 */
public final class NodeStates {
    public static final int FOCUSED = 1;
    public static final int SELECTED = 1 << 1;
    public static final int ACTIVATED = 1 << 2;
    public static final int ATTACHED = 1 << 3;

    private NodeStates() {
    }
}
