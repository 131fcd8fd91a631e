package com.lanvenex.video.hive.element;

import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A pooled drawable element of the hive components; obtain and recycle go through its own pool.
 */
public class DetailGroupPresenter extends DrawableElement {

    public static DetailGroupPresenter obtain() {
        return ObjectPools.obtain(DetailGroupPresenter.class, DetailGroupPresenter::new);
    }

    public static void recycle(DetailGroupPresenter element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }
}
