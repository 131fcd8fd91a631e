package com.lanvenex.video.ui.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class PosterCanvas extends com.lanvenex.video.hive.element.DrawableElement {

    public static PosterCanvas obtain() {
        return ObjectPools.obtain(PosterCanvas.class, PosterCanvas::new);
    }

    public static void recycle(PosterCanvas element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
