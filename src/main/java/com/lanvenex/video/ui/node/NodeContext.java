package com.lanvenex.video.ui.node;

/**
 * The card as Node creators see it.
 */
public interface NodeContext extends NodeContainer {
    Node findNode(int index);
}
