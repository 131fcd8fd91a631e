package com.lanvenex.video.hive.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class PlaceholderCanvas extends BaseCanvas {

    public static PlaceholderCanvas obtain() {
        return ObjectPools.obtain(PlaceholderCanvas.class, PlaceholderCanvas::new);
    }

    public static void recycle(PlaceholderCanvas element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
