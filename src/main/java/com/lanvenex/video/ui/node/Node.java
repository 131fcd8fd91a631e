package com.lanvenex.video.ui.node;

import android.content.Context;

import com.lanvenex.video.hive.base.Element;

/**
 * A card node whose creator sees the card as a NodeContext, with an id the card can find it by
 * and an updater for the card's state changes. A static node has no updater.
 */
public class Node extends NodeItem {

    /** Creates the element of the node. */
    public interface Creator<T extends Element> {
        T create(Context context, NodeContext c);
    }

    protected Node(int key, CanvasCreator<? extends Element> creator, Updater<? super Element> updater) {
        super(key, SHOW_ALWAYS, creator, updater);
    }

    public static <T extends Element> Node createStatic(Creator<T> creator) {
        return create(NO_KEY, creator, null);
    }

    public static <T extends Element> Node create(Creator<T> creator) {
        return create(NO_KEY, creator, null);
    }

    public static <T extends Element> Node create(Creator<T> creator, Updater<? super T> updater) {
        return create(NO_KEY, creator, updater);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Element> Node create(int id, Creator<T> creator, Updater<? super T> updater) {
        Updater<? super Element> typed = updater == null ? null
                : (oldState, newState, element) -> ((Updater<Object>) (Updater<?>) updater).onStateChanged(oldState, newState, element);
        return new Node(id, (context, host) -> creator.create(context, (NodeContext) host), typed);
    }
}
