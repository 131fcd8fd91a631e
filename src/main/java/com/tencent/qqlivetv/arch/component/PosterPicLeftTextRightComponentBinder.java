/*
 * Equips a PosterPicLeftTextRightComponent with five DrawableElement and three HiveNode fields on
 * bind and releases them on unbind. Both methods handle the superclass part first, through
 * bindParent or unbindParent, and then the eight fields in one fixed order. Every field that bind
 * fills is recycled and set to null by unbind, so the pairs must stay matched when a field is
 * added or removed.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class PosterPicLeftTextRightComponentBinder extends ComponentBinder {
    public PosterPicLeftTextRightComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        PosterPicLeftTextRightComponent component = (PosterPicLeftTextRightComponent) target;
        component.firstDrawable = DrawableElement.obtain();
        component.secondDrawable = DrawableElement.obtain();
        component.thirdDrawable = DrawableElement.obtain();
        component.firstNode = HiveNode.obtain();
        component.secondNode = HiveNode.obtain();
        component.thirdNode = HiveNode.obtain();
        // The fourth and fifth drawables are obtained after the nodes, and unbind releases them in
        // that same position, so the two methods read line for line alike.
        component.fourthDrawable = DrawableElement.obtain();
        component.fifthDrawable = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterPicLeftTextRightComponent component = (PosterPicLeftTextRightComponent) target;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
        DrawableElement.recycle(component.thirdDrawable);
        component.thirdDrawable = null;
        HiveNode.recycle(component.firstNode);
        component.firstNode = null;
        HiveNode.recycle(component.secondNode);
        component.secondNode = null;
        HiveNode.recycle(component.thirdNode);
        component.thirdNode = null;
        DrawableElement.recycle(component.fourthDrawable);
        component.fourthDrawable = null;
        DrawableElement.recycle(component.fifthDrawable);
        component.fifthDrawable = null;
    }
}
