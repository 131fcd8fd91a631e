/*
 * Equips a TitleComponent with one HiveNode and two DrawableElement after the superclass binding.
 * After the superclass unbinding it recycles and nulls all three, node first.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class TitleComponentBinder extends ComponentBinder {
    public TitleComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        TitleComponent component = (TitleComponent) target;
        // The node is obtained before the drawables, and unbind releases it first as well.
        component.node = HiveNode.obtain();
        component.firstDrawable = DrawableElement.obtain();
        component.secondDrawable = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        // A target that is not a TitleComponent throws ClassCastException here, after unbindParent
        // has already run.
        TitleComponent component = (TitleComponent) target;
        HiveNode.recycle(component.node);
        component.node = null;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
    }
}
