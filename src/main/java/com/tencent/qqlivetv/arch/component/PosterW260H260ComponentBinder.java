/*
 * Attaches a single DrawableElement to a PosterW260H260Component after bindParent, and after
 * unbindParent recycles it and sets the field to null.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;

public class PosterW260H260ComponentBinder extends ComponentBinder {
    public PosterW260H260ComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        ((PosterW260H260Component) target).drawable = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        // The cast fails with ClassCastException for a target of any other type.
        PosterW260H260Component component = (PosterW260H260Component) target;
        DrawableElement.recycle(component.drawable);
        component.drawable = null;
    }
}
