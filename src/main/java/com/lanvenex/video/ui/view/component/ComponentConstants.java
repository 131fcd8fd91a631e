package com.lanvenex.video.ui.view.component;

/**
 * Ids of the nodes of the hive cards.
 */
public final class ComponentConstants {
    /** The underline of a menu card. */
    public static final int ID_UNDERLINE = 1;

    private ComponentConstants() {
    }
}
