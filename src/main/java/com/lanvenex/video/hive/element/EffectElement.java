package com.lanvenex.video.hive.element;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class EffectElement extends DrawableElement {

    public static EffectElement obtain() {
        return ObjectPools.obtain(EffectElement.class, EffectElement::new);
    }

    public static void recycle(EffectElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
