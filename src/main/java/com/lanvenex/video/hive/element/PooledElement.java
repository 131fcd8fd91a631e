package com.lanvenex.video.hive.element;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class PooledElement extends com.lanvenex.video.hive.element.DrawableElement {

    public static PooledElement obtain() {
        return ObjectPools.obtain(PooledElement.class, PooledElement::new);
    }

    public static void recycle(PooledElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
