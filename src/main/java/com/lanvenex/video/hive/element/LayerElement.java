package com.lanvenex.video.hive.element;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class LayerElement extends DrawableElement {

    public static LayerElement obtain() {
        return ObjectPools.obtain(LayerElement.class, LayerElement::new);
    }

    public static void recycle(LayerElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
