/*
 * Attaches three DrawableElement and two HiveNode fields to a VipH424HeaderTextCenterComponent,
 * running bindParent before any of them is obtained. unbind runs unbindParent, then recycles the
 * five fields in the order bind filled them, each through its own type's recycle(), and sets every
 * field to null.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class VipH424HeaderTextCenterComponentBinder extends ComponentBinder {
    public VipH424HeaderTextCenterComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        VipH424HeaderTextCenterComponent component = (VipH424HeaderTextCenterComponent) target;
        component.firstDrawable = DrawableElement.obtain();
        // The two nodes come between the first and second drawables, and unbind keeps that
        // arrangement.
        component.firstNode = HiveNode.obtain();
        component.secondNode = HiveNode.obtain();
        component.secondDrawable = DrawableElement.obtain();
        component.thirdDrawable = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        VipH424HeaderTextCenterComponent component = (VipH424HeaderTextCenterComponent) target;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
        HiveNode.recycle(component.firstNode);
        component.firstNode = null;
        HiveNode.recycle(component.secondNode);
        component.secondNode = null;
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
        DrawableElement.recycle(component.thirdDrawable);
        // After this last step the component holds none of the five elements.
        component.thirdDrawable = null;
    }
}
