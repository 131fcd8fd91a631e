/*
 * Binds a NewHomeHistoryEntranceComponent with the same four fields as the
 * HomeHistoryEntranceComponent binder, three DrawableElements and one HiveNode, obtaining them on
 * bind and recycling them on unbind.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class NewHomeHistoryEntranceComponentBinder extends BaseBinder {
    
    public NewHomeHistoryEntranceComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // Fields are filled only after bindParent, and the cast requires the target to be a
        // NewHomeHistoryEntranceComponent or a subclass.
        NewHomeHistoryEntranceComponent component = (NewHomeHistoryEntranceComponent) target;
        component.backgroundImage = DrawableElement.obtain();
        component.focusBackgroundImage = DrawableElement.obtain();
        component.titleView = HiveNode.obtain();
        component.iconImage = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        NewHomeHistoryEntranceComponent component = (NewHomeHistoryEntranceComponent) target;
        // Each recycle uses the element's own type and is followed by clearing the field.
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
