package com.lanvenex.video.hive.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class RoundedDrawableCanvas extends BaseCanvas {

    public static RoundedDrawableCanvas obtain() {
        return ObjectPools.obtain(RoundedDrawableCanvas.class, RoundedDrawableCanvas::new);
    }

    public static void recycle(RoundedDrawableCanvas element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
