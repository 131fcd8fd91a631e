package com.lanvenex.video.ui.node;

import android.content.Context;

import com.lanvenex.video.hive.base.Element;

/**
 * A card node whose creator is handed the node itself, and an updater for the card's states.
 */
public class NodeSpec extends Node {

    /**
     * Creates the element of the node. A subtype of Node.Creator, so that NodeSpec.create is the
     * one chosen over the inherited Node.create for a lambda; the card's context form is unused.
     */
    public interface Creator<T extends Element> extends Node.Creator<T> {
        T create(Context context, Node node);

        @Override
        default T create(Context context, NodeContext c) {
            throw new UnsupportedOperationException("a NodeSpec creator is handed the node");
        }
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
