package com.lanvenex.video.hive.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class BaseCanvas extends com.lanvenex.video.hive.element.DrawableElement {

    public static BaseCanvas obtain() {
        return ObjectPools.obtain(BaseCanvas.class, BaseCanvas::new);
    }

    public static void recycle(BaseCanvas element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
