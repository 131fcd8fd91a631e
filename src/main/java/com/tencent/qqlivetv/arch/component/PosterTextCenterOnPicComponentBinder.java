/*
 * Gives a PosterTextCenterOnPicComponent two DrawableElement and five HiveNode fields on bind,
 * after bindParent, and returns all seven through the matching recycle() on unbind, after
 * unbindParent. Each field is set to null right after its element is recycled, so no recycled
 * element stays reachable from the component.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class PosterTextCenterOnPicComponentBinder extends ComponentBinder {
    public PosterTextCenterOnPicComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // All state written here lives on the target; this subclass declares no fields of its own.
        PosterTextCenterOnPicComponent component = (PosterTextCenterOnPicComponent) target;
        component.firstDrawable = DrawableElement.obtain();
        component.firstNode = HiveNode.obtain();
        component.secondNode = HiveNode.obtain();
        component.thirdNode = HiveNode.obtain();
        // The second drawable sits between the third and fourth nodes, and unbind keeps that same
        // position.
        component.secondDrawable = DrawableElement.obtain();
        component.fourthNode = HiveNode.obtain();
        component.fifthNode = HiveNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterTextCenterOnPicComponent component = (PosterTextCenterOnPicComponent) target;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
        HiveNode.recycle(component.firstNode);
        component.firstNode = null;
        HiveNode.recycle(component.secondNode);
        component.secondNode = null;
        HiveNode.recycle(component.thirdNode);
        component.thirdNode = null;
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
        HiveNode.recycle(component.fourthNode);
        component.fourthNode = null;
        HiveNode.recycle(component.fifthNode);
        component.fifthNode = null;
    }
}
