package com.lanvenex.video.ui.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class CanvasNode extends com.lanvenex.video.hive.element.DrawableElement {

    public static CanvasNode obtain() {
        return ObjectPools.obtain(CanvasNode.class, CanvasNode::new);
    }

    public static void recycle(CanvasNode element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
