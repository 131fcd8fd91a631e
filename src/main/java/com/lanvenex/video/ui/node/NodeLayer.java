package com.lanvenex.video.ui.node;

import com.lanvenex.video.hive.base.Element;

/**
 * The layers of a card by their role: each makes a CanvasNode shown always (normal, text,
 * background) or only while focused or unfocused.
 */
public final class NodeLayer {
    private NodeLayer() {
    }

    public static <T extends Element> CanvasNode<T> normal(CanvasCreator<T> creator) {
        return CanvasNode.always(creator);
    }

    public static <T extends Element> CanvasNode<T> always(CanvasCreator<T> creator) {
        return CanvasNode.always(creator);
    }

    public static <T extends Element> CanvasNode<T> text(CanvasCreator<T> creator) {
        return CanvasNode.always(creator);
    }

    /** A text node whose element follows the card's state through the updater. */
    public static <T extends Element> CanvasNode<T> text(CanvasCreator<T> creator, CanvasNode.Updater<? super T> updater) {
        return CanvasNode.always(CanvasNode.NO_KEY, creator, updater);
    }

    public static <T extends Element> CanvasNode<T> background(CanvasCreator<T> creator) {
        return CanvasNode.always(creator);
    }

    public static <T extends Element> CanvasNode<T> focused(CanvasCreator<T> creator) {
        return CanvasNode.focused(creator);
    }

    public static <T extends Element> CanvasNode<T> focusBackground(CanvasCreator<T> creator) {
        return CanvasNode.focused(creator);
    }

    public static <T extends Element> CanvasNode<T> unfocused(CanvasCreator<T> creator) {
        return CanvasNode.unfocused(creator);
    }
}
