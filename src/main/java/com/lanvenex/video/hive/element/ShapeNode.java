package com.lanvenex.video.hive.element;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled colour-filled element of the hive components; see ShapeElement.
 */
public class ShapeNode extends ShapeElement {

    public static ShapeNode obtain() {
        return ObjectPools.obtain(ShapeNode.class, ShapeNode::new);
    }

    public static void recycle(ShapeNode element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
