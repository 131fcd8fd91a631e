/*
 * Supplies a CircleImageW186H186Component with ten drawing elements on bind, seven
 * DrawableElements and three HiveNodes, and returns them on unbind. The two methods work as a pair
 * over the same fields: bind fills each one from the obtain() factory of its type, and unbind
 * passes each one to that type's recycle and nulls it.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class CircleImageW186H186ComponentBinder extends BaseBinder {
    
    public CircleImageW186H186ComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // A field added to the component needs a line here and a matching recycle-and-null pair in
        // unbind, or it is either never filled or never handed back.
        CircleImageW186H186Component component = (CircleImageW186H186Component) target;
        component.backgroundImage = DrawableElement.obtain();
        component.circleImage = DrawableElement.obtain();
        component.defaultImage = DrawableElement.obtain();
        component.focusShadowImage = DrawableElement.obtain();
        component.titleView = HiveNode.obtain();
        component.focusBackgroundImage = DrawableElement.obtain();
        component.tagImage = DrawableElement.obtain();
        component.focusTitleView = HiveNode.obtain();
        component.badgeImage = DrawableElement.obtain();
        component.subtitleView = HiveNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        // As in bind, the parent step comes first, and the fields are then released in the same
        // order they were obtained.
        unbindParent(target);
        CircleImageW186H186Component component = (CircleImageW186H186Component) target;
        DrawableElement.recycle(component.backgroundImage);
        component.backgroundImage = null;
        DrawableElement.recycle(component.circleImage);
        component.circleImage = null;
        DrawableElement.recycle(component.defaultImage);
        component.defaultImage = null;
        DrawableElement.recycle(component.focusShadowImage);
        component.focusShadowImage = null;
        HiveNode.recycle(component.titleView);
        component.titleView = null;
        DrawableElement.recycle(component.focusBackgroundImage);
        component.focusBackgroundImage = null;
        DrawableElement.recycle(component.tagImage);
        component.tagImage = null;
        HiveNode.recycle(component.focusTitleView);
        component.focusTitleView = null;
        DrawableElement.recycle(component.badgeImage);
        component.badgeImage = null;
        HiveNode.recycle(component.subtitleView);
        component.subtitleView = null;
    }

}
