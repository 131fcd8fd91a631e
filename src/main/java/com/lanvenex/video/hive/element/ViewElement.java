package com.lanvenex.video.hive.element;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class ViewElement extends DrawableElement {

    public static ViewElement obtain() {
        return ObjectPools.obtain(ViewElement.class, ViewElement::new);
    }

    public static void recycle(ViewElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
