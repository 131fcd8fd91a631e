package com.lanvenex.video.ui.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * The border layer of a card canvas, shown around the focused card; obtain and recycle go through its own pool.
 */
public class CanvasBorder extends com.lanvenex.video.hive.element.DrawableElement {

    public static CanvasBorder obtain() {
        return ObjectPools.obtain(CanvasBorder.class, CanvasBorder::new);
    }

    public static void recycle(CanvasBorder element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
