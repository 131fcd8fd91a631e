package com.lanvenex.video.ui.view.component;

/**
 * Keys of the nodes of the hive cards.
 */
public final class ComponentKeys {
    /** The indicator of a card. */
    public static final int INDICATOR = 2;

    private ComponentKeys() {
    }
}
