package com.lanvenex.video.hive.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class DrawableElement extends BaseCanvas {

    public static DrawableElement obtain() {
        return ObjectPools.obtain(DrawableElement.class, DrawableElement::new);
    }

    public static void recycle(DrawableElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
