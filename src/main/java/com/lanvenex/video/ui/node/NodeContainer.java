package com.lanvenex.video.ui.node;

/**
 * The card as NodeItem creators see it.
 */
public interface NodeContainer extends DetailSingleBase {
    @Override
    NodeItem getNode(int index);
}
