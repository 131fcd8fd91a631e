package com.tencent.qqlivetv.search.utils.card;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.node.CanvasCreator;
import com.lanvenex.video.ui.node.CanvasNode;
import com.lanvenex.video.ui.node.NodeStates;

/** The text nodes of cards: one line of text centred in the card. */
public final class CardLayouts {
    private CardLayouts() {
    }

    /** The text of a string resource, of the size and colour, centred in a card of the size. */
    public static CanvasCreator<HiveNode> createText(int textResId, int cardWidth, int cardHeight, int textSize, int colorResId) {
        return (context, host) -> centred(context.getString(textResId), cardWidth, cardHeight, textSize,
                ContextCompat.getColor(context, colorResId), cardWidth, null);
    }

    /** The text, of the size and colour, at most maxWidth wide (cut as given), centred in the card. */
    public static CanvasCreator<HiveNode> text(String text, int cardWidth, int cardHeight, int textSize, int colorResId,
            int maxWidth, TextUtils.TruncateAt truncateAt) {
        return (context, host) -> centred(text, cardWidth, cardHeight, textSize,
                ContextCompat.getColor(context, colorResId), maxWidth, truncateAt);
    }

    /**
     * Colours the text by the card's state: focused, else selected (when selectable), else normal.
     */
    public static CanvasNode.Updater<HiveNode> textColors(int normalColorResId, int focusedColorResId,
            int selectedColorResId, boolean selectable) {
        return (oldState, newState, node) -> {
            int resId = (newState & NodeStates.FOCUSED) != 0 ? focusedColorResId
                    : selectable && (newState & NodeStates.SELECTED) != 0 ? selectedColorResId : normalColorResId;
            if (node.getComponent() == null || node.getComponent().getContext() == null) {
                return false;
            }
            int color = ContextCompat.getColor(node.getComponent().getContext(), resId);
            if (node.getTextColor() == color) {
                return false;
            }
            node.setTextColor(color);
            return true;
        };
    }

    private static HiveNode centred(CharSequence text, int cardWidth, int cardHeight, int textSize, int color,
            int maxWidth, TextUtils.TruncateAt truncateAt) {
        HiveNode node = HiveNode.obtain();
        node.setTextSize(textSize);
        node.setText(text);
        node.setMaxLines(1);
        node.setMaxWidth(maxWidth);
        if (truncateAt != null) {
            node.setEllipsize(truncateAt);
        }
        node.setTextColor(color);
        int width = Math.min(node.getTextWidth(), maxWidth);
        int height = node.getTextHeight();
        int left = (cardWidth - width) / 2;
        int top = (cardHeight - height) / 2;
        node.setDesignRect(left, top, left + width, top + height);
        return node;
    }
}
