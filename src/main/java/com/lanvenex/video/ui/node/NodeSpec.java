package com.lanvenex.video.ui.node;

import android.content.Context;

import com.lanvenex.video.hive.base.Element;

/**
 * A card node whose creator is handed the node itself, and an updater for the card's states.
 */
public class NodeSpec extends Node {

    /** Creates the element of the node. */
    public interface Creator<T extends Element> {
        T create(Context context, Node node);
    }

    private NodeSpec(CanvasCreator<? extends Element> creator, Updater<? super Element> updater) {
        super(NO_KEY, creator, updater);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Element> NodeSpec create(Creator<T> creator, Updater<? super T> updater) {
        Updater<? super Element> typed = updater == null ? null
                : (oldState, newState, element) -> ((Updater<Object>) (Updater<?>) updater).onStateChanged(oldState, newState, element);
        NodeSpec[] self = new NodeSpec[1];
        self[0] = new NodeSpec((context, host) -> creator.create(context, self[0]), typed);
        return self[0];
    }
}
