package com.lanvenex.video.ui.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * The background layer of a card canvas; obtain and recycle go through its own pool.
 */
public class CanvasBackground extends com.lanvenex.video.hive.element.DrawableElement {

    public static CanvasBackground obtain() {
        return ObjectPools.obtain(CanvasBackground.class, CanvasBackground::new);
    }

    public static void recycle(CanvasBackground element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
