package com.lanvenex.video.hive.element;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class LayerNode extends DrawableElement {

    public static LayerNode obtain() {
        return ObjectPools.obtain(LayerNode.class, LayerNode::new);
    }

    public static void recycle(LayerNode element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
