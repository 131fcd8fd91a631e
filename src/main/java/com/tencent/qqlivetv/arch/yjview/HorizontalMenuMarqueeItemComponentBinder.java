/*
 * Hands a HorizontalMenuMarqueeItemComponent two DrawableElement fields and one HiveNode field on
 * obtain. On recycle, it returns all three through the static recycle of their own types and sets
 * each to null. The superclass hook runs first in both methods.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class HorizontalMenuMarqueeItemComponentBinder extends ComponentBinder {
    public HorizontalMenuMarqueeItemComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Calling obtain again before recycle replaces the three fields, and this binder does not give
     * the elements they held to recycle.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        HorizontalMenuMarqueeItemComponent horizontalMenuMarqueeItemComponent = (HorizontalMenuMarqueeItemComponent) component;
        horizontalMenuMarqueeItemComponent.backgroundDrawable = DrawableElement.obtain();
        horizontalMenuMarqueeItemComponent.focusedBackgroundDrawable = DrawableElement.obtain();
        horizontalMenuMarqueeItemComponent.titleNode = HiveNode.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        // The cast comes after onRecycle, so a component of another class has already gone through
        // onRecycle when ClassCastException is thrown, and none of its fields are touched.
        HorizontalMenuMarqueeItemComponent horizontalMenuMarqueeItemComponent = (HorizontalMenuMarqueeItemComponent) component;
        DrawableElement.recycle(horizontalMenuMarqueeItemComponent.backgroundDrawable);
        horizontalMenuMarqueeItemComponent.backgroundDrawable = null;
        DrawableElement.recycle(horizontalMenuMarqueeItemComponent.focusedBackgroundDrawable);
        horizontalMenuMarqueeItemComponent.focusedBackgroundDrawable = null;
        HiveNode.recycle(horizontalMenuMarqueeItemComponent.titleNode);
        horizontalMenuMarqueeItemComponent.titleNode = null;
    }
}
