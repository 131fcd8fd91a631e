/*
 * Fills a HomeMenuItemComponent with seven drawing elements on bind, six DrawableElements and one
 * HiveNode for the title, and takes them back on unbind through the matching recycle calls.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class HomeMenuItemComponentBinder extends BaseBinder {
    
    public HomeMenuItemComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // The normal, focused and selected icons each get their own element from a separate
        // obtain() call.
        HomeMenuItemComponent component = (HomeMenuItemComponent) target;
        component.backgroundImage = DrawableElement.obtain();
        component.focusBackgroundImage = DrawableElement.obtain();
        component.titleView = HiveNode.obtain();
        component.iconImage = DrawableElement.obtain();
        component.focusIconImage = DrawableElement.obtain();
        component.selectedIconImage = DrawableElement.obtain();
        component.badgeImage = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        HomeMenuItemComponent component = (HomeMenuItemComponent) target;
        // unbind covers the same seven fields as bind, each recycled with the type it came from
        // and then nulled; a field left out here would never be handed back.
        DrawableElement.recycle(component.backgroundImage);
        component.backgroundImage = null;
        DrawableElement.recycle(component.focusBackgroundImage);
        component.focusBackgroundImage = null;
        HiveNode.recycle(component.titleView);
        component.titleView = null;
        DrawableElement.recycle(component.iconImage);
        component.iconImage = null;
        DrawableElement.recycle(component.focusIconImage);
        component.focusIconImage = null;
        DrawableElement.recycle(component.selectedIconImage);
        component.selectedIconImage = null;
        DrawableElement.recycle(component.badgeImage);
        component.badgeImage = null;
    }

}
