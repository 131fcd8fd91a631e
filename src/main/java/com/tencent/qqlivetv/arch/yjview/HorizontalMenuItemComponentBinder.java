/*
 * Attaches a HiveNode title and two DrawableElement backgrounds to a HorizontalMenuItemComponent
 * and detaches them. obtain runs onObtain and then assigns the three fields from the static obtain
 * methods. recycle runs onRecycle, then releases each field through the matching static recycle
 * before setting it to null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class HorizontalMenuItemComponentBinder extends ComponentBinder {
    public HorizontalMenuItemComponentBinder(Class<?> cls) {
        super(cls);
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        // A null component gets past the cast and fails with NullPointerException at the first field
        // write, unless onObtain has already thrown.
        HorizontalMenuItemComponent horizontalMenuItemComponent = (HorizontalMenuItemComponent) component;
        horizontalMenuItemComponent.titleNode = HiveNode.obtain();
        horizontalMenuItemComponent.backgroundDrawable = DrawableElement.obtain();
        horizontalMenuItemComponent.focusedBackgroundDrawable = DrawableElement.obtain();
    }

    /**
     * The title node is released first, as it was obtained first. The three fields released here
     * are exactly the three that obtain sets, so every element obtain assigned is handed back.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        HorizontalMenuItemComponent horizontalMenuItemComponent = (HorizontalMenuItemComponent) component;
        HiveNode.recycle(horizontalMenuItemComponent.titleNode);
        horizontalMenuItemComponent.titleNode = null;
        DrawableElement.recycle(horizontalMenuItemComponent.backgroundDrawable);
        horizontalMenuItemComponent.backgroundDrawable = null;
        DrawableElement.recycle(horizontalMenuItemComponent.focusedBackgroundDrawable);
        horizontalMenuItemComponent.focusedBackgroundDrawable = null;
    }
}
