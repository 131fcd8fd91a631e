/*
 * Gives a FirstMenuItemComponent its five element fields and takes them back. After onObtain,
 * obtain assigns four DrawableElement results and one HiveNode from the static obtain methods.
 * After onRecycle, recycle passes each field to the recycle of its own type and sets it to null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class FirstMenuItemComponentBinder extends ComponentBinder {
    /**
     * cls goes unchanged to the ComponentBinder constructor; the casts below use a fixed type
     * whatever cls is.
     */
    public FirstMenuItemComponentBinder(Class<?> cls) {
        super(cls);
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        FirstMenuItemComponent firstMenuItemComponent = (FirstMenuItemComponent) component;
        firstMenuItemComponent.backgroundDrawable = DrawableElement.obtain();
        firstMenuItemComponent.focusedBackgroundDrawable = DrawableElement.obtain();
        firstMenuItemComponent.iconDrawable = DrawableElement.obtain();
        firstMenuItemComponent.focusedIconDrawable = DrawableElement.obtain();
        firstMenuItemComponent.titleNode = HiveNode.obtain();
    }

    /**
     * Fields are released in the order obtain set them. Once this returns, every element field
     * reads null until obtain runs again, so code that reads them in that gap gets null.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        FirstMenuItemComponent firstMenuItemComponent = (FirstMenuItemComponent) component;
        DrawableElement.recycle(firstMenuItemComponent.backgroundDrawable);
        firstMenuItemComponent.backgroundDrawable = null;
        DrawableElement.recycle(firstMenuItemComponent.focusedBackgroundDrawable);
        firstMenuItemComponent.focusedBackgroundDrawable = null;
        DrawableElement.recycle(firstMenuItemComponent.iconDrawable);
        firstMenuItemComponent.iconDrawable = null;
        DrawableElement.recycle(firstMenuItemComponent.focusedIconDrawable);
        firstMenuItemComponent.focusedIconDrawable = null;
        HiveNode.recycle(firstMenuItemComponent.titleNode);
        firstMenuItemComponent.titleNode = null;
    }
}
