package com.tencent.qqlivetv.search.utils;

import com.lanvenex.video.ui.node.CanvasNode;

import java.util.List;

public class SearchNodeUtils {

    /** A node card built by its users from a node list; see card.SearchCard. */
    public static class SearchCard extends com.tencent.qqlivetv.search.utils.card.SearchCard {

        public SearchCard(int width, int height, List<? extends CanvasNode<?>> nodes) {
            super(width, height, nodes);
        }

        /** Ends the building of the card, as create does. */
        public SearchCard build() {
            create();
            return this;
        }
    }
}
