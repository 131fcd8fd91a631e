package com.lanvenex.video.hive.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled text element of the hive components; obtain and recycle go through its own pool.
 */
public class HiveNode extends com.lanvenex.video.hive.element.HiveNode {

    public static HiveNode obtain() {
        return ObjectPools.obtain(HiveNode.class, HiveNode::new);
    }

    public static void recycle(HiveNode element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
