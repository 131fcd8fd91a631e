package com.lanvenex.video.ui.node;

/**
 * The state bits of a card, under the names the card code gives them; see NodeStates.
 */
public final class NodeState {
    public static final int STATE_FOCUSED = NodeStates.FOCUSED;
    public static final int STATE_SELECTED = NodeStates.SELECTED;
    public static final int STATE_ACTIVATED = NodeStates.ACTIVATED;
    public static final int ATTACHED = NodeStates.ATTACHED;

    private NodeState() {
    }
}
