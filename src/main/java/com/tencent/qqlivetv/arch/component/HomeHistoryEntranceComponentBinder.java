/*
 * Gives a HomeHistoryEntranceComponent three DrawableElements and one HiveNode when bound and
 * returns all four when unbound, each through its own type's obtain() and recycle calls.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class HomeHistoryEntranceComponentBinder extends BaseBinder {
    
    public HomeHistoryEntranceComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // Parent binding has already run by this point; the cast then requires a
        // HomeHistoryEntranceComponent.
        HomeHistoryEntranceComponent component = (HomeHistoryEntranceComponent) target;
        component.backgroundImage = DrawableElement.obtain();
        component.focusBackgroundImage = DrawableElement.obtain();
        component.titleView = HiveNode.obtain();
        component.iconImage = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        HomeHistoryEntranceComponent component = (HomeHistoryEntranceComponent) target;
        // Each element is handed back and its field set to null, so after unbind the component
        // holds nothing from this binding.
        DrawableElement.recycle(component.backgroundImage);
        component.backgroundImage = null;
        DrawableElement.recycle(component.focusBackgroundImage);
        component.focusBackgroundImage = null;
        HiveNode.recycle(component.titleView);
        component.titleView = null;
        DrawableElement.recycle(component.iconImage);
        component.iconImage = null;
    }

}
