/*
 * Gives a BaseLogoTextAnimationRectComponent its drawing elements. createElements first sets up
 * the parent's elements, then fills four DrawableElement fields and one HiveNode field.
 * recycleElements undoes this in the same order: each element goes back through its class's
 * recycle call and the field is cleared. A field added to one method needs its pair in the other.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class BaseLogoTextAnimationRectComponentBinder extends ElementBinder {
    public BaseLogoTextAnimationRectComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        // Parent elements are obtained before this component's own, so inherited fields are
        // already set when the five below are assigned.
        createParentElements(object);
        BaseLogoTextAnimationRectComponent component = (BaseLogoTextAnimationRectComponent) object;
        component.backgroundDrawable = DrawableElement.obtain();
        component.focusBackgroundDrawable = DrawableElement.obtain();
        component.logoDrawable = DrawableElement.obtain();
        component.focusLogoDrawable = DrawableElement.obtain();
        component.textNode = HiveNode.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        recycleParentElements(object);
        BaseLogoTextAnimationRectComponent component = (BaseLogoTextAnimationRectComponent) object;
        DrawableElement.recycle(component.backgroundDrawable);
        // Nulling each field right after recycle leaves the component with no reference to an
        // element it has handed back.
        component.backgroundDrawable = null;
        DrawableElement.recycle(component.focusBackgroundDrawable);
        component.focusBackgroundDrawable = null;
        DrawableElement.recycle(component.logoDrawable);
        component.logoDrawable = null;
        DrawableElement.recycle(component.focusLogoDrawable);
        component.focusLogoDrawable = null;
        HiveNode.recycle(component.textNode);
        component.textNode = null;
    }
}
