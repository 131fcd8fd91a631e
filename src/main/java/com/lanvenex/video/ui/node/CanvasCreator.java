package com.lanvenex.video.ui.node;

import android.content.Context;

/**
 * Creates the element of a card node; the host is the card, where the nodes made before are.
 */
public interface CanvasCreator<T> {
    T create(Context context, DetailSingleBase host);
}
