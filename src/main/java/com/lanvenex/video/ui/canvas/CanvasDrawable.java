package com.lanvenex.video.ui.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class CanvasDrawable extends com.lanvenex.video.hive.element.DrawableElement {

    public static CanvasDrawable obtain() {
        return ObjectPools.obtain(CanvasDrawable.class, CanvasDrawable::new);
    }

    public static void recycle(CanvasDrawable element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
