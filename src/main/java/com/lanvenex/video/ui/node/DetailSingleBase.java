package com.lanvenex.video.ui.node;

/**
 * The card that builds its nodes: the nodes' creators can read the nodes made before them, give
 * the card its size and the point it grows from when focused.
 */
public interface DetailSingleBase {
    CanvasNode<?> getNode(int index);

    void setSize(int width, int height);

    void setFocusPivot(int x, int y);
}
