package com.lanvenex.video.ui.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * The foreground layer of a card canvas; obtain and recycle go through its own pool.
 */
public class CanvasForeground extends com.lanvenex.video.hive.element.DrawableElement {

    public static CanvasForeground obtain() {
        return ObjectPools.obtain(CanvasForeground.class, CanvasForeground::new);
    }

    public static void recycle(CanvasForeground element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
