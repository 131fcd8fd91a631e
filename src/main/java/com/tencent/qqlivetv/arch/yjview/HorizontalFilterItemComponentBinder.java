/*
 * Supplies a HorizontalFilterItemComponent with one DrawableElement and one HiveNode on obtain. On
 * recycle, it returns both through their types' static recycle and sets the fields to null. The
 * superclass hooks onObtain and onRecycle run before the field work in each method.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class HorizontalFilterItemComponentBinder extends ComponentBinder {
    public HorizontalFilterItemComponentBinder(Class<?> cls) {
        super(cls);
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        HorizontalFilterItemComponent horizontalFilterItemComponent = (HorizontalFilterItemComponent) component;
        horizontalFilterItemComponent.backgroundDrawable = DrawableElement.obtain();
        horizontalFilterItemComponent.titleNode = HiveNode.obtain();
    }

    /**
     * Because each field is set to null after its release, the component keeps no element
     * references. A second recycle without an obtain in between passes null to both static recycle
     * methods.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        HorizontalFilterItemComponent horizontalFilterItemComponent = (HorizontalFilterItemComponent) component;
        DrawableElement.recycle(horizontalFilterItemComponent.backgroundDrawable);
        horizontalFilterItemComponent.backgroundDrawable = null;
        HiveNode.recycle(horizontalFilterItemComponent.titleNode);
        horizontalFilterItemComponent.titleNode = null;
    }
}
