package com.tencent.qqlivetv.search.utils.card;

import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.node.CanvasCreator;

/** The label nodes of cards (the same text nodes as CardLayouts.createText). */
public final class CardCanvasFactory {
    private CardCanvasFactory() {
    }

    /** The text of a string resource, of the size and colour resource, centred in the card. */
    public static CanvasCreator<HiveNode> create(int labelResId, int cardWidth, int cardHeight, int labelSize, int colorResId) {
        return CardLayouts.createText(labelResId, cardWidth, cardHeight, labelSize, colorResId);
    }
}
