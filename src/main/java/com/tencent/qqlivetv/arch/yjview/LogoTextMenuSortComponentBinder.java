/*
 * Gives a LogoTextMenuSortComponent eight rendering elements and takes them back: one HiveNode,
 * one ImageElement and six DrawableElement fields. obtain calls onObtain, casts, and assigns each
 * field from the static obtain of its type. recycle calls onRecycle, casts, and hands each field
 * to the static recycle of that same type before setting it to null. Both methods use the same
 * field order, with the title node first and the drawables last.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;

public class LogoTextMenuSortComponentBinder extends ComponentBinder {
    public LogoTextMenuSortComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * logoImage is the only ImageElement here, and the recycle method below returns it through
     * ImageElement.recycle.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextMenuSortComponent logoTextMenuSortComponent = (LogoTextMenuSortComponent) component;
        logoTextMenuSortComponent.titleNode = HiveNode.obtain();
        logoTextMenuSortComponent.logoImage = ImageElement.obtain();
        logoTextMenuSortComponent.backgroundDrawable = DrawableElement.obtain();
        logoTextMenuSortComponent.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextMenuSortComponent.sortIconDrawable = DrawableElement.obtain();
        logoTextMenuSortComponent.focusedSortIconDrawable = DrawableElement.obtain();
        logoTextMenuSortComponent.selectedSortIconDrawable = DrawableElement.obtain();
        logoTextMenuSortComponent.arrowDrawable = DrawableElement.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        // Because onRecycle runs before the releases, it still sees all eight fields set.
        // Afterwards they all read null, and a repeated recycle passes null to each static
        // recycle.
        onRecycle(component);
        LogoTextMenuSortComponent logoTextMenuSortComponent = (LogoTextMenuSortComponent) component;
        HiveNode.recycle(logoTextMenuSortComponent.titleNode);
        logoTextMenuSortComponent.titleNode = null;
        ImageElement.recycle(logoTextMenuSortComponent.logoImage);
        logoTextMenuSortComponent.logoImage = null;
        DrawableElement.recycle(logoTextMenuSortComponent.backgroundDrawable);
        logoTextMenuSortComponent.backgroundDrawable = null;
        DrawableElement.recycle(logoTextMenuSortComponent.focusedBackgroundDrawable);
        logoTextMenuSortComponent.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextMenuSortComponent.sortIconDrawable);
        logoTextMenuSortComponent.sortIconDrawable = null;
        DrawableElement.recycle(logoTextMenuSortComponent.focusedSortIconDrawable);
        logoTextMenuSortComponent.focusedSortIconDrawable = null;
        DrawableElement.recycle(logoTextMenuSortComponent.selectedSortIconDrawable);
        logoTextMenuSortComponent.selectedSortIconDrawable = null;
        DrawableElement.recycle(logoTextMenuSortComponent.arrowDrawable);
        logoTextMenuSortComponent.arrowDrawable = null;
    }
}
