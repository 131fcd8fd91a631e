/*
 * Gives a PosterLoopTextBellowPicComponent its drawing elements when bound and hands them back
 * when unbound. bind runs bindParent first, then fills three DrawableElement fields and three
 * HiveNode fields from each type's obtain(). unbind runs unbindParent first, then passes the same
 * six fields to their own type's recycle() and sets each to null.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class PosterLoopTextBellowPicComponentBinder extends ComponentBinder {
    public PosterLoopTextBellowPicComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // The cast throws ClassCastException for any target that is not this component type,
        // before any of its fields is written.
        PosterLoopTextBellowPicComponent component = (PosterLoopTextBellowPicComponent) target;
        component.firstDrawable = DrawableElement.obtain();
        component.secondDrawable = DrawableElement.obtain();
        component.thirdDrawable = DrawableElement.obtain();
        component.firstNode = HiveNode.obtain();
        component.secondNode = HiveNode.obtain();
        component.thirdNode = HiveNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterLoopTextBellowPicComponent component = (PosterLoopTextBellowPicComponent) target;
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
    }
}
