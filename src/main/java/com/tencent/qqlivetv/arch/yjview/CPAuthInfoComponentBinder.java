/*
 * Obtains and returns the two DrawableElement fields and one HiveNode field of a
 * CPAuthInfoComponent. The parent's elements come first in both directions. Every field obtained
 * in createElements is recycled and set to null in recycleElements.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class CPAuthInfoComponentBinder extends ElementBinder {
    public CPAuthInfoComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        createParentElements(object);
        // The cast throws ClassCastException unless object is a CPAuthInfoComponent or a subclass
        // of it.
        CPAuthInfoComponent component = (CPAuthInfoComponent) object;
        component.avatarDrawable = DrawableElement.obtain();
        component.authIconDrawable = DrawableElement.obtain();
        component.nameNode = HiveNode.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        recycleParentElements(object);
        CPAuthInfoComponent component = (CPAuthInfoComponent) object;
        DrawableElement.recycle(component.avatarDrawable);
        component.avatarDrawable = null;
        DrawableElement.recycle(component.authIconDrawable);
        component.authIconDrawable = null;
        HiveNode.recycle(component.nameNode);
        component.nameNode = null;
    }
}
