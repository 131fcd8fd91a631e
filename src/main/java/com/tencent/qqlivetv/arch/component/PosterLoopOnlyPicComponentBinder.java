/*
 * Gives a PosterLoopOnlyPicComponent one HiveNode and two DrawableElements on bind and takes back
 * all three on unbind, each through its own type's recycle.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class PosterLoopOnlyPicComponentBinder extends BaseBinder {
    
    public PosterLoopOnlyPicComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // The plain and focused pictures are separate elements, each with its own obtain() call.
        PosterLoopOnlyPicComponent component = (PosterLoopOnlyPicComponent) target;
        component.titleView = HiveNode.obtain();
        component.picImage = DrawableElement.obtain();
        component.focusPicImage = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterLoopOnlyPicComponent component = (PosterLoopOnlyPicComponent) target;
        // Nulling after recycling keeps the component from holding returned elements.
        HiveNode.recycle(component.titleView);
        component.titleView = null;
        DrawableElement.recycle(component.picImage);
        component.picImage = null;
        DrawableElement.recycle(component.focusPicImage);
        component.focusPicImage = null;
    }

}
