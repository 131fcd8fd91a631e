package com.lanvenex.video.hive.canvas;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled text element of the hive components; obtain and recycle go through its own pool.
 */
public class TextElement extends com.lanvenex.video.hive.element.HiveNode {

    public static TextElement obtain() {
        return ObjectPools.obtain(TextElement.class, TextElement::new);
    }

    public static void recycle(TextElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
