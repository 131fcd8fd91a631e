/*
 * Binds seven element fields to a FocusAdPlayerComponent: four DrawableElement, two HiveNode and
 * one ImageElement. obtain calls onObtain, casts, then sets each field from its type's static
 * obtain. recycle calls onRecycle, casts, then passes each field to the same type's static recycle
 * and clears it to null. The two methods list the fields in the same order, with one release for
 * each assignment.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;

public class FocusAdPlayerComponentBinder extends ComponentBinder {
    public FocusAdPlayerComponentBinder(Class<?> cls) {
        super(cls);
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        // onObtain runs before the cast. For an object of another class, onObtain has already run
        // when the cast throws ClassCastException, and no field gets set.
        onObtain(component);
        FocusAdPlayerComponent focusAdPlayerComponent = (FocusAdPlayerComponent) component;
        focusAdPlayerComponent.backgroundDrawable = DrawableElement.obtain();
        focusAdPlayerComponent.focusedBackgroundDrawable = DrawableElement.obtain();
        focusAdPlayerComponent.shadowDrawable = DrawableElement.obtain();
        focusAdPlayerComponent.titleNode = HiveNode.obtain();
        focusAdPlayerComponent.tagDrawable = DrawableElement.obtain();
        focusAdPlayerComponent.tagTextNode = HiveNode.obtain();
        focusAdPlayerComponent.posterImage = ImageElement.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        // onRecycle comes first, while posterImage and the other fields still reference their
        // elements. The static recycle calls follow, and each field is set to null right after its
        // release.
        onRecycle(component);
        FocusAdPlayerComponent focusAdPlayerComponent = (FocusAdPlayerComponent) component;
        DrawableElement.recycle(focusAdPlayerComponent.backgroundDrawable);
        focusAdPlayerComponent.backgroundDrawable = null;
        DrawableElement.recycle(focusAdPlayerComponent.focusedBackgroundDrawable);
        focusAdPlayerComponent.focusedBackgroundDrawable = null;
        DrawableElement.recycle(focusAdPlayerComponent.shadowDrawable);
        focusAdPlayerComponent.shadowDrawable = null;
        HiveNode.recycle(focusAdPlayerComponent.titleNode);
        focusAdPlayerComponent.titleNode = null;
        DrawableElement.recycle(focusAdPlayerComponent.tagDrawable);
        focusAdPlayerComponent.tagDrawable = null;
        HiveNode.recycle(focusAdPlayerComponent.tagTextNode);
        focusAdPlayerComponent.tagTextNode = null;
        ImageElement.recycle(focusAdPlayerComponent.posterImage);
        focusAdPlayerComponent.posterImage = null;
    }
}
