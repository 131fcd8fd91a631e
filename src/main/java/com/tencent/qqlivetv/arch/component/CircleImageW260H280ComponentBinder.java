/*
 * Binds a CircleImageW260H280Component by obtaining its five elements, three DrawableElements and
 * two HiveNodes, and unbinds it by recycling each one through its own type's recycle call and
 * clearing the field.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class CircleImageW260H280ComponentBinder extends BaseBinder {
    
    public CircleImageW260H280ComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // The target must be a CircleImageW260H280Component, or the cast throws after bindParent
        // has already run.
        CircleImageW260H280Component component = (CircleImageW260H280Component) target;
        component.backgroundImage = DrawableElement.obtain();
        component.circleImage = DrawableElement.obtain();
        component.focusShadowImage = DrawableElement.obtain();
        component.titleView = HiveNode.obtain();
        component.subtitleView = HiveNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        // Recycle and null are paired per field, so each element obtained in bind is handed back
        // once here.
        CircleImageW260H280Component component = (CircleImageW260H280Component) target;
        DrawableElement.recycle(component.backgroundImage);
        component.backgroundImage = null;
        DrawableElement.recycle(component.circleImage);
        component.circleImage = null;
        DrawableElement.recycle(component.focusShadowImage);
        component.focusShadowImage = null;
        HiveNode.recycle(component.titleView);
        component.titleView = null;
        HiveNode.recycle(component.subtitleView);
        component.subtitleView = null;
    }

}
