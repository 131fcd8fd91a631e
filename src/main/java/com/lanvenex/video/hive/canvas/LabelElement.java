package com.lanvenex.video.hive.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled text element of the hive components; obtain and recycle go through its own pool.
 */
public class LabelElement extends com.lanvenex.video.hive.element.HiveNode {

    public static LabelElement obtain() {
        return ObjectPools.obtain(LabelElement.class, LabelElement::new);
    }

    public static void recycle(LabelElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
