package com.lanvenex.video.ui.node;

import android.content.Context;

import com.lanvenex.video.hive.base.Element;

/**
 * A card node whose creator sees the card as a NodeContainer; shown always.
 */
public class NodeItem extends CanvasNode<Element> {

    /** Creates the element of the node. */
    public interface Creator<T extends Element> {
        T create(Context context, NodeContainer parent);
    }

    protected NodeItem(int key, int showMode, CanvasCreator<? extends Element> creator, Updater<? super Element> updater) {
        super(key, showMode, creator, updater);
    }

    public static <T extends Element> NodeItem create(Creator<T> creator) {
        return new NodeItem(NO_KEY, SHOW_ALWAYS, (context, host) -> creator.create(context, (NodeContainer) host), null);
    }
}
