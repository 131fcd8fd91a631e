/*
 * Gives a VerticalMenuItemComponent five DrawableElement fields and one HiveNode field after the
 * parent's elements. It returns them in the same order through the matching recycle calls,
 * clearing each field. Every icon state has its own drawable, and each must be recycled.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class VerticalMenuItemComponentBinder extends ElementBinder {
    public VerticalMenuItemComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        // Parent elements are obtained before the six own ones.
        createParentElements(object);
        VerticalMenuItemComponent component = (VerticalMenuItemComponent) object;
        component.backgroundDrawable = DrawableElement.obtain();
        component.focusBackgroundDrawable = DrawableElement.obtain();
        component.titleNode = HiveNode.obtain();
        // Plain, focus and selected icons are three separate drawables, so recycleElements needs
        // three recycle calls for them.
        component.iconDrawable = DrawableElement.obtain();
        component.focusIconDrawable = DrawableElement.obtain();
        component.selectedIconDrawable = DrawableElement.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent first, then the six own elements in creation order, each nulled after recycle.
        recycleParentElements(object);
        VerticalMenuItemComponent component = (VerticalMenuItemComponent) object;
        DrawableElement.recycle(component.backgroundDrawable);
        component.backgroundDrawable = null;
        DrawableElement.recycle(component.focusBackgroundDrawable);
        component.focusBackgroundDrawable = null;
        HiveNode.recycle(component.titleNode);
        component.titleNode = null;
        DrawableElement.recycle(component.iconDrawable);
        component.iconDrawable = null;
        DrawableElement.recycle(component.focusIconDrawable);
        component.focusIconDrawable = null;
        DrawableElement.recycle(component.selectedIconDrawable);
        component.selectedIconDrawable = null;
    }
}
